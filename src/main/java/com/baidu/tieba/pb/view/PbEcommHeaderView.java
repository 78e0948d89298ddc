/*
 * Builds the head of a selling thread: a fixed-height picture, a count line and a title. setData
 * rebuilds the picture list from the deal's media, then shows the first picture, its position and
 * the title. onChangeSkinType recolours the text lines.
 */
package com.baidu.tieba.pb.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.data.DealInfoData;
import com.baidu.tbadk.core.data.DealMediaData;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.pb.data.PbEcommCardHeaderImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * Head of a selling thread's page: the product's first picture, which of its pictures it is, and
 * its title.
 */
public class PbEcommHeaderView extends LinearLayout {
    private final TbImageView imageView;
    private final TextView countView;
    private final TextView titleView;
    /**
     * Rebuilt on each setData and read only there, for the first URL and the size.
     */
    private final List<PbEcommCardHeaderImageData> images = new ArrayList<>();

    public PbEcommHeaderView(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        this.imageView = new TbImageView(activity);
        this.imageView.setBackgroundResource(R.color.ecomm_image_placeholder);
        // Full width, with height fixed by a dimension resource. The placeholder colour shows
        // while no picture is loaded.
        addView(this.imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.pb_ecomm_header_image_height)));
        this.countView = new TextView(activity);
        addView(this.countView);
        this.titleView = new TextView(activity);
        this.titleView.setTextSize(18);
        addView(this.titleView);
    }

    public void setData(DealInfoData dealInfo) {
        // Cleared first so a second deal does not add to the first one's pictures.
        this.images.clear();
        for (DealMediaData media : dealInfo.media) {
            PbEcommCardHeaderImageData image = new PbEcommCardHeaderImageData();
            image.setData(media);
            this.images.add(image);
        }
        // With no media the picture and the count are cleared, so the previous deal's picture does
        // not stay.
        if (this.images.isEmpty()) {
            this.imageView.setImageDrawable(null);
            this.countView.setText("");
        } else {
            this.imageView.startLoad(this.images.get(0).getPicUrl(), 10, false);
            // For example, three pictures read "1/3", since the first is the one shown.
            this.countView.setText("1/" + this.images.size());
        }
        this.titleView.setText(dealInfo.title);
    }

    public void onChangeSkinType(int skinType) {
        // Both colours are read from color resources on each call.
        this.titleView.setTextColor(getResources().getColor(R.color.cp_cont_b));
        this.countView.setTextColor(getResources().getColor(R.color.cp_cont_d));
    }
}
