/*
 * Holds the views of one list row, looked up by id once in the constructor so the adapter can
 * rebind them without searching. The adapter reads and writes the public fields directly on every
 * bind. The constructor also pushes the top container down by a given height and styles the video
 * frame image.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.pluginInjectCore.R;

public class XiaoyingViewHolder extends com.baidu.adp.widget.ListView.BaseItemAdapter.ViewHolder {
    public View addressDivider;
    public TextView addressView;
    public LinearLayout bottomContainer;
    public FrameLayout headerContainer;
    public HeadImageView headImage;
    public LinearLayout infoContainer;
    public LinearLayout leftContainer;
    public TextView mTitle;
    public RelativeLayout userInfoView;
    public UserIconBox userIconBox;
    public TextView userNameView;
    public FrameLayout videoContainer;
    public TextView replyNumView = null;
    public TextView praiseNumView = null;
    public TextView replyTimeView = null;
    public UserIconBox tShowIconBox = null;
    public LinearLayout topContainer = null;
    /**
     * The adapter's skin check compares against this value, so starting at 3 forces a skin pass on
     * first bind unless the active skin is also 3.
     */
    public int skinType = 3;
    public ImageView playIcon = null;
    public TbImageView frameImage = null;
    public TextView playCountView = null;
    public LinearLayout rightContainer = null;

    /**
     * headHeight is applied as the top container's top margin; the adapter passes either its
     * custom margin or a default dimension.
     */
    public XiaoyingViewHolder(View view, int headHeight) {
        super(view);
        this.topContainer = (LinearLayout) view.findViewById(R.id.frs_xiaoying_top_container);
        // The cast requires the top container's layout params to be FrameLayout params, meaning
        // its parent in the layout is a FrameLayout; otherwise construction fails with a
        // ClassCastException.
        FrameLayout.LayoutParams topRp = (FrameLayout.LayoutParams) this.topContainer.getLayoutParams();
        topRp.topMargin = headHeight;
        this.topContainer.setLayoutParams(topRp);
        this.headerContainer = (FrameLayout) view.findViewById(2131496272);
        this.headImage = (HeadImageView) view.findViewById(R.id.frs_xiaoying_user_head);
        this.tShowIconBox = (UserIconBox) view.findViewById(R.id.frs_xiaoying_tshow_icon_box);
        this.userIconBox = (UserIconBox) view.findViewById(R.id.frs_xiaoying_user_icon_box);
        this.userNameView = (TextView) view.findViewById(R.id.frs_xiaoying_user_name);
        this.replyTimeView = (TextView) view.findViewById(R.id.frs_xiaoying_reply_time);
        this.mTitle = (TextView) view.findViewById(R.id.frs_xiaoying_title);
        this.addressView = (TextView) view.findViewById(R.id.frs_xiaoying_location_address);
        this.addressDivider = view.findViewById(R.id.frs_xiaoying_location_divider);
        this.praiseNumView = (TextView) view.findViewById(R.id.frs_xiaoying_praise_num);
        this.replyNumView = (TextView) view.findViewById(R.id.frs_xiaoying_reply_num);
        this.frameImage = (TbImageView) view.findViewById(R.id.frs_xiaoying_frame_pic);
        this.frameImage.setDrawBorder(true);
        // The border colour is read once here, so it reflects the skin active when this holder was
        // created, not any later skin change.
        this.frameImage.setBorderColor(SkinManager.getColor(2131427548));
        this.frameImage.setBorderWidth(view.getResources().getDimensionPixelSize(R.dimen.ds30));
        this.frameImage.setDefaultBgResource(2130842538);
        // Default and error resources are set to 0 while a default background resource is kept, so
        // the frame relies on that background before and after a load.
        this.frameImage.setDefaultResource(0);
        this.frameImage.setDefaultErrorResource(0);
        this.bottomContainer = (LinearLayout) view.findViewById(2131496277);
        this.infoContainer = (LinearLayout) view.findViewById(2131496278);
        this.userInfoView = (RelativeLayout) view.findViewById(R.id.frs_item_user_info_view_base);
        this.videoContainer = (FrameLayout) view.findViewById(R.id.frs_xiaoying_video_container);
        this.leftContainer = (LinearLayout) view.findViewById(2131496273);
        this.rightContainer = (LinearLayout) view.findViewById(2131496282);
        this.playIcon = (ImageView) view.findViewById(R.id.frs_xiaoying_play_icon);
        this.playCountView = (TextView) view.findViewById(R.id.frs_xiaoying_play_count);
    }
}
