/*
 * Looks up every view of a poll-thread row once, so the adapter can fill them on each bind without
 * searching again. The constructor also applies the top margin chosen by the adapter. The skinType
 * field lets the adapter skip restyling when the skin type has not changed since the last bind.
 */
package com.baidu.tieba.frs.frsgood.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.widget.vote.VoteView;
import com.baidu.tieba.pluginInjectCore.R;

public class TextVoteHolder extends TypeAdapter.ViewHolder {
    public View addressDivider;
    public TextView addressView;
    public TextView abstractView;
    public UserIconBox iconBox;
    public HeadImageView headImage;
    public LinearLayout contentLayout;
    public TextView nameView;
    public TextView optionNumView;
    public VoteView voteView;
    public LinearLayout topLayout;
    public RelativeLayout topView;
    public TextView replyCountView;
    public TextView timeView;
    public UserIconBox tshowIconBox;
    public TextView titleView;
    public TextView voteNumView;
    public TextView voteStateView;
    /**
     * The adapter compares this value with its own skin type, restyles the row when they differ,
     * and then stores its own value here.
     */
    public int skinType = 3;

    public TextVoteHolder(View view, int marginTop) {
        super(view);
        this.contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        this.topLayout = (LinearLayout) view.findViewById(R.id.frs_text_vote_top_layout);
        // The top layout's parameters must be FrameLayout.LayoutParams, or this cast fails. The
        // margin given is 0 or the adapter's tbds13 size.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.topLayout.getLayoutParams();
        params.topMargin = marginTop;
        this.topLayout.setLayoutParams(params);
        this.topView = (RelativeLayout) view.findViewById(R.id.frs_text_vote_top_view);
        this.headImage = (HeadImageView) view.findViewById(R.id.frs_text_vote_head_image);
        this.tshowIconBox = (UserIconBox) view.findViewById(R.id.frs_text_vote_user_tshow_icon_box);
        this.iconBox = (UserIconBox) view.findViewById(R.id.frs_text_vote_user_icon_box);
        this.nameView = (TextView) view.findViewById(R.id.frs_text_vote_name);
        this.timeView = (TextView) view.findViewById(R.id.frs_text_vote_time);
        this.titleView = (TextView) view.findViewById(R.id.frs_text_vote_title);
        this.abstractView = (TextView) view.findViewById(R.id.frs_text_vote_abstract);
        this.replyCountView = (TextView) view.findViewById(R.id.frs_text_vote_reply_count);
        this.voteNumView = (TextView) view.findViewById(R.id.frs_vote_num);
        this.addressView = (TextView) view.findViewById(R.id.frs_text_vote_address);
        this.addressDivider = view.findViewById(R.id.frs_text_vote_address_divider);
        this.voteView = (VoteView) view.findViewById(R.id.vote_view);
        this.optionNumView = (TextView) view.findViewById(R.id.frs_pic_vote_total_option_num);
        this.voteStateView = (TextView) view.findViewById(R.id.frs_pic_vote_now_state);
    }
}
