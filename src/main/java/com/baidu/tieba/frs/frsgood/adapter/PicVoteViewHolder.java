/*
 * Holds references to the views of one poll-thread row, looked up once in the constructor so that
 * binding can set them directly. The constructor also writes the top margin passed in as tp into
 * the top container and sets the row background. lastSkinType records the skin the row was last
 * drawn with, and the adapter compares it with the current skin on each bind.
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
import com.baidu.tieba.frs.view.FrsPicVoteLayout;
import com.baidu.tieba.frs.view.FrsPicVotePhotoFrame;
import com.baidu.tieba.pluginInjectCore.R;

public class PicVoteViewHolder extends TypeAdapter.ViewHolder {
    public View addressDivider;
    public TextView addressText;
    public TextView abstractText;
    public UserIconBox iconBox;
    public LinearLayout headClickArea;
    public HeadImageView headImage;
    public TextView mTitle;
    public FrsPicVoteLayout voteLayout;
    public FrsPicVotePhotoFrame optionFrame1;
    public FrsPicVotePhotoFrame optionFrame2;
    public FrsPicVotePhotoFrame optionFrame3;
    public TextView optionCountText;
    public TextView replyNumText;
    public TextView voteStateText;
    public TextView timeText;
    public TextView userNameText;
    public TextView voteNumText;
    public LinearLayout topContainer;
    public RelativeLayout topView;
    public UserIconBox tShowIconBox;
    /**
     * Starts at 3. The adapter reloads skin resources whenever its mSkinType differs from this
     * value, so the first bind reloads them unless the current skin type is 3.
     */
    public int lastSkinType = 3;

    public PicVoteViewHolder(View convertView, int tp) {
        super(convertView);
        this.headClickArea = (LinearLayout) convertView.findViewById(2131496277);
        this.topContainer = (LinearLayout) convertView.findViewById(2131496271);
        // The cast needs topContainer's parent to be a FrameLayout. The margin is written into the
        // existing params and set back so that layout uses it; the adapter passes 0 in compact
        // mode.
        FrameLayout.LayoutParams topViewParams = (FrameLayout.LayoutParams) this.topContainer.getLayoutParams();
        topViewParams.topMargin = tp;
        this.topContainer.setLayoutParams(topViewParams);
        this.topView = (RelativeLayout) convertView.findViewById(R.id.frs_pic_vote_top_view);
        this.headImage = (HeadImageView) convertView.findViewById(2131496276);
        this.tShowIconBox = (UserIconBox) convertView.findViewById(2131496279);
        this.iconBox = (UserIconBox) convertView.findViewById(2131496281);
        this.userNameText = (TextView) convertView.findViewById(2131496280);
        this.timeText = (TextView) convertView.findViewById(2131496283);
        this.mTitle = (TextView) convertView.findViewById(2131496286);
        this.abstractText = (TextView) convertView.findViewById(2131496288);
        this.replyNumText = (TextView) convertView.findViewById(2131496275);
        this.voteNumText = (TextView) convertView.findViewById(R.id.frs_vote_num);
        this.addressText = (TextView) convertView.findViewById(2131496285);
        this.addressDivider = convertView.findViewById(2131496284);
        this.voteLayout = (FrsPicVoteLayout) convertView.findViewById(2131495180);
        this.optionFrame1 = (FrsPicVotePhotoFrame) convertView.findViewById(2131495181);
        this.optionFrame2 = (FrsPicVotePhotoFrame) convertView.findViewById(2131495182);
        this.optionFrame3 = (FrsPicVotePhotoFrame) convertView.findViewById(2131495183);
        this.optionCountText = (TextView) convertView.findViewById(R.id.frs_pic_vote_total_option_num);
        this.voteStateText = (TextView) convertView.findViewById(R.id.frs_pic_vote_now_state);
        // The row background is set once here, outside the adapter's skin block.
        convertView.setBackgroundResource(2131427524);
    }
}
