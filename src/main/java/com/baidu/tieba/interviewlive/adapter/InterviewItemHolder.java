/*
 * Shared holder for interview rows. It binds the answer author's round avatar, name, role label
 * with a colored dot, and an optional timestamp. It also tags those views with user and post
 * details for the click listener to read. Subclass holders call bindData first and then fill their
 * own content views. buildNameSpan builds a one-line styled author label (prefix, role text, dot
 * image, name), which the answer holders use for the quoted question's author.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.DrawableSpan;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

public class InterviewItemHolder extends TypeAdapter.ViewHolder {
    private View itemView;
    private ImageView badgeIcon = null;
    private TextView nameText = null;
    private HeadImageView headImage = null;
    private TextView timeText = null;
    private TextView identityText = null;
    private ImageView dotIcon = null;
    /**
     * Read once from the interview_prefix string resource; buildNameSpan uses its length as the
     * offset where the role and dot spans start.
     */
    private String prefixText = null;

    public InterviewItemHolder(View view) {
        super(view);
        this.itemView = view;
        this.headImage = (HeadImageView) view.findViewById(R.id.header_img);
        this.headImage.setIsRound(true);
        this.timeText = (TextView) view.findViewById(R.id.content_time);
        this.nameText = (TextView) view.findViewById(R.id.user_name);
        this.badgeIcon = (ImageView) view.findViewById(R.id.group_badge_icon);
        this.identityText = (TextView) view.findViewById(R.id.user_identity_icon);
        this.dotIcon = (ImageView) view.findViewById(R.id.user_dot_icon);
        this.prefixText = TbadkCoreApplication.getInst().getApplicationContext().getResources().getString(R.string.interview_prefix);
    }

    /**
     * Does nothing when the item or its answer is null, so a reused row keeps whatever the
     * previous bind left in its views.
     */
    public void bindData(InterviewItem data, View.OnClickListener listener) {
        if (data != null && data.getAnswer() != null) {
            SkinManager.setImageResource(this.badgeIcon, R.drawable.interviewlive_vip_group_16);
            MetaData contentUserItem = data.getAnswer().getAuthor();
            if (contentUserItem != null) {
                // Clearing the drawable first stops a reused row from showing the previous
                // author's picture until the new portrait arrives.
                this.headImage.setImageDrawable(null);
                this.headImage.startLoad(contentUserItem.getPortrait(), 28, false);
                this.nameText.setText(contentUserItem.getName_show());
                this.headImage.setUserId(contentUserItem.getUserId());
                this.headImage.setUserName(contentUserItem.getName_show());
                SkinManager.setViewTextColor(this.nameText, R.color.cp_cont_d);
                // These tags give the listener the role type from the avatar and the user id and
                // name from the name text.
                this.headImage.setTag(R.id.space_key_user_type, Integer.valueOf(data.getAnswer().getType()));
                this.nameText.setTag(R.id.space_key_user_id, contentUserItem.getUserId());
                this.nameText.setTag(R.id.space_key_user_name, contentUserItem.getName_show());
            }
            if (!StringUtils.isNull(data.getDateText())) {
                // A row without date text takes no space for the timestamp.
                this.timeText.setVisibility(View.VISIBLE);
                this.timeText.setText(data.getDateText());
                SkinManager.setBackgroundResource(this.timeText, R.drawable.bg_interview_live_timestamp);
                SkinManager.setViewTextColor(this.timeText, R.color.cp_cont_w);
            } else {
                this.timeText.setVisibility(View.GONE);
            }
            // Type 1 is shown as host and 2 as guest. Any other type is shown as a forum member.
            if (data.getAnswer().getType() == 1) {
                this.identityText.setText(R.string.host);
                SkinManager.setViewTextColor(this.identityText, R.color.cp_cont_g);
                SkinManager.setImageResource(this.dotIcon, R.drawable.pic_dot_title_green);
            } else if (data.getAnswer().getType() == 2) {
                this.identityText.setText(R.string.guest);
                SkinManager.setViewTextColor(this.identityText, R.color.cp_cont_f);
                SkinManager.setImageResource(this.dotIcon, R.drawable.pic_dot_title_red);
            } else {
                this.identityText.setText(R.string.forum_member);
                SkinManager.setViewTextColor(this.identityText, R.color.interview_member_text);
                SkinManager.setImageResource(this.dotIcon, R.drawable.pic_dot_title_blue);
            }
            // The badge keeps a single SparseArray as its tag, created on first bind and
            // overwritten on each rebind. The tag must be unset or a SparseArray, or the cast
            // fails.
            SparseArray<Object> stats = (SparseArray) this.badgeIcon.getTag();
            if (stats == null) {
                stats = new SparseArray<>();
                this.badgeIcon.setTag(stats);
            }
            // The keys named for forum id and forum name hold the answer's main pid and post id,
            // not forum data.
            stats.put(R.id.space_key_feed_forum_id, data.getAnswer().getMainPid());
            stats.put(R.id.space_key_feed_forum_name, data.getAnswer().getPostId());
            stats.put(R.id.space_key_user_name, data.getAnswer().getAuthor().getName_show());
            // One listener serves the avatar, name, badge and whole row; it can tell them apart by
            // the clicked view and its tags.
            this.headImage.setOnClickListener(listener);
            this.nameText.setOnClickListener(listener);
            this.badgeIcon.setOnClickListener(listener);
            if (this.itemView != null) {
                this.itemView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Returns null for a null or empty name. Role 1 uses the green dot and host text, role 2 the
     * red dot and guest text, and any other value the blue dot and member text, matching bindData.
     * Example: with a 3-character prefix, a 2-character role text and the name "Ann", the text is
     * prefix + role + "a" + "Ann :". The color then covers 3–5, which is the role text, and the
     * dot covers 5–6, which is the "a".
     */
    protected SpannableString buildNameSpan(String nameText, int roleType) {
        Bitmap nameBadge;
        String roleText;
        ForegroundColorSpan nameColor;
        SpannableString nameSpan = null;
        if (!StringUtils.isNull(nameText)) {
            if (roleType == 1) {
                nameBadge = SkinManager.getBitmap(R.drawable.pic_dot_title_green);
                roleText = TbadkCoreApplication.getInst().getApplicationContext().getResources().getString(R.string.host);
                nameColor = new ForegroundColorSpan(TbadkCoreApplication.getInst().getApplicationContext().getResources().getColor(R.color.cp_cont_g));
            } else if (roleType == 2) {
                nameBadge = SkinManager.getBitmap(R.drawable.pic_dot_title_red);
                roleText = TbadkCoreApplication.getInst().getApplicationContext().getResources().getString(R.string.guest);
                nameColor = new ForegroundColorSpan(TbadkCoreApplication.getInst().getApplicationContext().getResources().getColor(R.color.cp_cont_f));
            } else {
                nameBadge = SkinManager.getBitmap(R.drawable.pic_dot_title_blue);
                roleText = TbadkCoreApplication.getInst().getApplicationContext().getResources().getString(R.string.forum_member);
                nameColor = new ForegroundColorSpan(TbadkCoreApplication.getInst().getApplicationContext().getResources().getColor(R.color.interview_member_text));
            }
            // With no prefix the text is the bare name, and both spans start at offset 0, over its
            // first three characters.
            int prefixLength = 0;
            if (!StringUtils.isNull(this.prefixText)) {
                prefixLength = this.prefixText.length();
                // the "a" is a placeholder that gets covered by the dot image span
                nameText = this.prefixText + roleText + "a" + nameText + " :";
            }
            nameSpan = new SpannableString(nameText);
            // The color covers the two characters after the prefix and the dot covers the third;
            // with a four-character prefix that is color on 4–6 and the dot on 6–7.
            nameSpan.setSpan(nameColor, prefixLength, prefixLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The drawable is built even when the bitmap is null; bounds are set only for a real
            // bitmap, sized to its pixel width and height.
            BitmapDrawable nameDrawable = new BitmapDrawable(nameBadge);
            if (nameBadge != null) {
                nameDrawable.setBounds(0, 0, nameBadge.getWidth(), nameBadge.getHeight());
            }
            // This span draws the dot drawable in place of the single character it covers.
            DrawableSpan imageSpan = new DrawableSpan(nameDrawable, 1);
            nameSpan.setSpan(imageSpan, prefixLength + 2, prefixLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return nameSpan;
    }
}
