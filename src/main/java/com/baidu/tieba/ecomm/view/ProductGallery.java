/*
 * Shows one product picture at a time with an n/count label in the lower end corner. setPictures
 * replaces the list and shows the first picture; a long press steps forward through show, which
 * wraps around; a tap passes every big URL and the current index to the listener.
 */
package com.baidu.tieba.ecomm.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A product's pictures, one at a time with "n/count": a long press shows the next one (after the
 * last, the first), a tap hands the big pictures and the one shown to the listener.
 */
public class ProductGallery extends FrameLayout {
    public interface Listener {
        void onImageClick(int index, ArrayList<String> bigPicUrls);
    }

    private final TbImageView imageView;
    private final TextView indexView;
    private final List<String[]> pictures = new ArrayList<>();
    /**
     * Position of the shown picture; setPictures resets it to 0 and show keeps it below the list
     * size.
     */
    private int index;
    private Listener listener;

    public ProductGallery(Context context) {
        super(context);
        this.imageView = new TbImageView(context);
        this.imageView.setBackgroundResource(R.color.ecomm_image_placeholder);
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.indexView = new TextView(context);
        addView(this.indexView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
        setOnLongClickListener(v -> {
            show(this.index + 1);
            // Returning true consumes the long press, so no tap follows it.
            return true;
        });
        setOnClickListener(v -> {
            ArrayList<String> urls = new ArrayList<>();
            for (String[] picture : this.pictures) {
                urls.add(picture[1]);
            }
            // With no listener or no pictures the tap does nothing.
            if (this.listener != null && !urls.isEmpty()) {
                this.listener.onImageClick(this.index, urls);
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The pictures as {small, big} URLs. */
    public void setPictures(List<String[]> pictures) {
        this.pictures.clear();
        this.pictures.addAll(pictures);
        this.index = 0;
        if (!pictures.isEmpty()) {
            // The big URL is loaded even for the first picture; the small URL is never displayed
            // by this view.
            this.imageView.startLoad(pictures.get(0)[1], 10, false);
        }
        this.indexView.setText(pictures.isEmpty() ? "" : "1/" + pictures.size());
    }

    private void show(int next) {
        // Guards the modulo below against a division by zero.
        if (this.pictures.isEmpty()) {
            return;
        }
        // Modulo wraps past the end: with 3 pictures, stepping from index 2 gives 3 % 3 = 0 and
        // the label 1/3.
        this.index = next % this.pictures.size();
        this.imageView.startLoad(this.pictures.get(this.index)[1], 10, false);
        this.indexView.setText((this.index + 1) + "/" + this.pictures.size());
    }
}
