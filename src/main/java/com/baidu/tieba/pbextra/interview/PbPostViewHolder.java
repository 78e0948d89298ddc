/*
 * Holds the views of one post row and sets up the rich text view's layout once: auto scale, max
 * image width and height, text size, image display and voice view resource. The adapter then fills
 * these fields on each bind and creates tagViews and mNoDataView on demand. mSkinType starts at 3,
 * so the adapter's first applySkin repaints the row unless the current skin type is 3.
 */
package com.baidu.tieba.pbextra.interview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.R;
import com.baidu.tieba.pb.view.GradeRankItemView;
import com.baidu.tieba.pb.view.PbGiftListView;
import com.baidu.tieba.tbadkCore.FrsPraiseView;

public class PbPostViewHolder extends TypeAdapter.ViewHolder {
    public View contentView;
    public TbRichTextView contentText;
    public PbGiftListView giftView;
    public LinearLayout gradeContainer;
    public TextView gradeTitle;
    public LinearLayout tagContainer;
    public LinearLayout extraContainer = null;
    /**
     * Rank item views cached by slot index 0 to 2; the adapter creates them on demand.
     */
    public SparseArray<GradeRankItemView> tagViews = null;
    public TextView tagFirst = null;
    public TextView tagSecond = null;
    public View leftDivider = null;
    public View rightDivider = null;
    public NoDataView mNoDataView = null;
    public int mSkinType = 3;
    public View mBottomLine = null;
    public TextView replyButton = null;
    public View praiseDivider = null;
    public FrsPraiseView praiseView = null;
    public ImageView praiseIcon = null;

    public PbPostViewHolder(View view, boolean showFloor, boolean showImage, int pageType, boolean extraFlag) {
        super(view);
        this.contentView = view;
        this.contentText = (TbRichTextView) view.findViewById(2131497578);
        this.replyButton = (TextView) view.findViewById(2131497622);
        this.praiseDivider = view.findViewById(2131497624);
        this.praiseView = (FrsPraiseView) view.findViewById(2131497617);
        this.praiseIcon = (ImageView) view.findViewById(2131497618);
        this.giftView = (PbGiftListView) view.findViewById(2131497582);
        this.gradeContainer = (LinearLayout) view.findViewById(2131493645);
        this.tagContainer = (LinearLayout) view.findViewById(2131493651);
        this.extraContainer = (LinearLayout) view.findViewById(2131493647);
        this.gradeTitle = (TextView) view.findViewById(2131493649);
        this.tagFirst = (TextView) view.findViewById(2131493646);
        this.tagSecond = (TextView) view.findViewById(2131493652);
        this.leftDivider = view.findViewById(2131493648);
        this.rightDivider = view.findViewById(2131493650);
        this.mBottomLine = view.findViewById(2131497625);
        this.contentText.getLayoutStrategy().reset();
        this.contentText.getLayoutStrategy().setAutoScale(true);
        // Screen width minus the row's and content view's horizontal padding and the extra content
        // margin, then capped by pageType. Example: 1080 - 0 - 0 - 20 - 20 - 40 = 1000, so the
        // result is min(1000, pageType).
        int maxImageWidth = Math.min(UiUtils.getScreenWidth(TbadkCoreApplication.getInst()) - view.getPaddingLeft() - view.getPaddingRight() - this.contentText.getPaddingLeft() - this.contentText.getPaddingRight() - (int) TbadkCoreApplication.getInst().getResources().getDimension(R.dimen.pb_content_extra_margin), pageType);
        this.contentText.getLayoutStrategy().setMaxImageWidth(maxImageWidth);
        // image height is limited by the golden ratio of the width
        this.contentText.getLayoutStrategy().setMaxImageHeight((int) (maxImageWidth * 1.618f));
        this.contentText.setTextSize(TbConfig.getContentSize());
        // The showImage value captured when the holder is created decides whether images are drawn
        // in this row.
        this.contentText.setDisplayImage(showImage, false);
        this.contentText.setVoiceViewRes(2130904286);
    }
}
