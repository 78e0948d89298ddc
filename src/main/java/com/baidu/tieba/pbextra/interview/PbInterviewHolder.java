/*
 * Holds the views of one interview row and configures them once when the row's view is created. It
 * looks up the thread picture, the rich text body, the praise widgets and the gift list by id. It
 * then sets image limits, text size and display flags on the rich text view, so binds only need to
 * supply content. The holder also serves as the picture's click listener.
 */
package com.baidu.tieba.pbextra.interview;

import android.view.View;
import android.widget.ImageView;

import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.pb.view.PbGiftListView;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.FrsPraiseView;

public class PbInterviewHolder extends TypeAdapter.ViewHolder implements View.OnClickListener{

    public TbImageView livePostPic;
    public TbRichTextView richTextContent;

    public View praiseBar;
    public FrsPraiseView praiseView;
    public ImageView praiseIcon;

    public PbGiftListView giftListView;

    public PbInterviewHolder(View view, boolean useCdnImages, boolean showThumbnail, int sourceType,boolean showVideo){
        super(view);
        livePostPic = (TbImageView) view.findViewById(R.id.interview_live_post_pic);
        // The picture view crops to fill its bounds, shows a default resource until an image
        // loads, and routes clicks to this holder.
        livePostPic.setSupportNoImage(true);
        livePostPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        livePostPic.setOnClickListener(this);
        livePostPic.setInterceptOnClick(true);
        livePostPic.setDefaultResource(2130840067);

        richTextContent = (TbRichTextView) view.findViewById(R.id.richText);

        praiseBar = view.findViewById(R.id.pb_no_sub_praise_container);
        praiseView = (FrsPraiseView) view.findViewById(R.id.pb_no_sub_praise);
        praiseIcon = (ImageView) view.findViewById(R.id.pb_no_sub_praise_icon);

        giftListView = (PbGiftListView) view.findViewById(R.id.gift_view);

        // 初始化russtextview
        richTextContent.getLayoutStrategy().reset();
        richTextContent.getLayoutStrategy().setImageEnabled(true);
        // Available width is the screen width minus the row's and rich text's horizontal padding
        // and the extra content margin. The maximum image width is the smaller of that and
        // sourceType, and the maximum height is 1.618 times it, truncated. For example, 1000
        // available and sourceType 720 give 720 wide and 1164 high.
        int dirtyScreenWidth = UiUtils.getScreenWidth(TbadkCoreApplication.getInst()) - view.getPaddingLeft() - view.getPaddingRight() - richTextContent.getPaddingLeft()
                - richTextContent.getPaddingRight() - (int) TbadkCoreApplication.getInst().getResources().getDimension(R.dimen.pb_content_extra_margin);
        int maxImageWidth = Math.min(dirtyScreenWidth, sourceType);
        richTextContent.getLayoutStrategy().setMaxImageWidth(maxImageWidth);
        richTextContent.getLayoutStrategy().setMaxImageHeight((int)(maxImageWidth * 1.618f));
        richTextContent.setTextSize(TbConfig.getContentSize());
        // Thumbnail display follows the flag passed in at creation; the adapter later picks the
        // matching default image per bind.
        richTextContent.setDisplayImage(showThumbnail, false);
        richTextContent.setVoiceViewRes(2130904286);

    }

    @Override
    public void onClick(View view) {
    }
}
