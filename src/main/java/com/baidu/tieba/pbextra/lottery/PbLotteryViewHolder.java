/*
 * Holds the child views of one lottery row, looked up by id in the inflated layout. It also
 * configures the rich-text view once at creation: images scale automatically within a width cap
 * and a height cap of 1.618 times that width. The fields are public and written by the adapter on
 * each bind; tagViewCache stays null until the adapter first needs tag views.
 */
package com.baidu.tieba.pbextra.lottery;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.R;
import com.baidu.tieba.pb.view.LotteryTagView;
import com.baidu.tieba.pb.view.PbGiftListView;
import com.baidu.tieba.tbadkCore.FrsPraiseView;

public class PbLotteryViewHolder extends TypeAdapter.ViewHolder {
    /**
     * Created by the adapter on the first tag bind and keyed by display slot 0–2, so tag views
     * survive the container being cleared.
     */
    public SparseArray<LotteryTagView> tagViewCache;
    public View rootView;
    public TbRichTextView contentText;
    public TextView lotteryButton;
    public View praiseDivider;
    public FrsPraiseView praiseView;
    public ImageView praiseIcon;
    public PbGiftListView giftListView;
    /**
     * The only final field; it is assigned once here and never replaced.
     */
    public final View mBottomLine;
    public LinearLayout tagLayout;
    public LinearLayout tagContainer;
    public TextView titleText;
    public TextView firstLinkView;
    public TextView secondLinkView;
    public View leftSeparator;
    public View rightSeparator;

    public PbLotteryViewHolder(View itemView, boolean isSimpleStyle, int maxWidth) {
        super(itemView);
        this.rootView = itemView;
        this.contentText = (TbRichTextView) itemView.findViewById(2131497578);
        this.lotteryButton = (TextView) itemView.findViewById(2131497622);
        this.praiseDivider = itemView.findViewById(2131497624);
        this.praiseView = (FrsPraiseView) itemView.findViewById(2131497617);
        this.praiseIcon = (ImageView) itemView.findViewById(2131497618);
        this.giftListView = (PbGiftListView) itemView.findViewById(2131497582);
        this.tagLayout = (LinearLayout) itemView.findViewById(2131497623);
        this.tagContainer = (LinearLayout) itemView.findViewById(2131493651);
        this.titleText = (TextView) itemView.findViewById(2131493649);
        this.firstLinkView = (TextView) itemView.findViewById(2131493646);
        this.secondLinkView = (TextView) itemView.findViewById(2131493652);
        this.leftSeparator = itemView.findViewById(2131493648);
        this.rightSeparator = itemView.findViewById(2131493650);
        this.mBottomLine = itemView.findViewById(2131497625);
        // The layout strategy is reset before the options below are set, so it starts from
        // defaults.
        this.contentText.getLayoutStrategy().reset();
        this.contentText.getLayoutStrategy().setAutoScale(true);
        // Available width inside the item, capped at the given maximum
        int targetWidth = Math.min(UiUtils.getScreenWidth(TbadkCoreApplication.getInst()) - itemView.getPaddingLeft() - itemView.getPaddingRight()
                - this.contentText.getPaddingLeft() - this.contentText.getPaddingRight()
                - (int) TbadkCoreApplication.getInst().getResources().getDimension(R.dimen.pb_content_extra_margin), maxWidth);
        // The width cap is the screen width minus the item's and the content's horizontal padding
        // and the extra margin, but no more than maxWidth. For example, screen 1080, item padding
        // 0, content padding 20 on each side and extra margin 40 give 1000; with maxWidth 800 the
        // cap is 800.
        this.contentText.getLayoutStrategy().setMaxImageWidth(targetWidth);
        // The height cap is 1.618 times the width cap, truncated to int, so a width of 800 gives
        // 1294.
        this.contentText.getLayoutStrategy().setMaxImageHeight((int) (targetWidth * 1.618f));
        this.contentText.setTextSize(TbConfig.getContentSize());
        // Image display in the content follows the row style passed in by the adapter.
        this.contentText.setDisplayImage(isSimpleStyle, false);
        this.contentText.setVoiceViewRes(2130904286);
    }
}
