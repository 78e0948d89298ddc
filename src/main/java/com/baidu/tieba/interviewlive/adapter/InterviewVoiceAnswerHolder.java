/*
 * Holder for voice rows that answer a question. After the shared author header, it shows the
 * answer's rich text, including voice parts drawn with a custom voice layout, in a skinned box.
 * Under that it shows the question box, with the asker's styled label and the first text part of
 * the question. The question box gets a tag SparseArray and the click listener; unlike the text
 * answer holder, it is not resized to the answer's width.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.text.SpannableStringBuilder;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.richText.TbRichText;
import com.baidu.tbadk.widget.richText.TbRichTextData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

import java.util.Iterator;

public class InterviewVoiceAnswerHolder extends InterviewItemHolder {
    private LinearLayout contentContainer;
    private TbRichTextView contentView;
    private LinearLayout friendContainer;
    private TextView friendNameText;
    private TextView friendContentText = null;

    public InterviewVoiceAnswerHolder(View root) {
        super(root);
        this.contentContainer = (LinearLayout) root.findViewById(R.id.interview_content_container);
        this.contentView = (TbRichTextView) root.findViewById(R.id.interview_content);
        this.friendContainer = (LinearLayout) root.findViewById(R.id.friend_question_container);
        this.friendNameText = (TextView) root.findViewById(R.id.friend_user_name);
        this.friendContentText = (TextView) root.findViewById(R.id.friend_content);
        // Set once in the constructor, so voice parts of every answer bound later use this layout.
        this.contentView.setVoiceViewRes(R.layout.interviewlive_voiceview);
    }

    @Override
    public void bindData(InterviewItem data, View.OnClickListener listener) {
        super.bindData(data, listener);
        // Returns without changes when the question or answer is missing; the adapter already
        // filters these out.
        if (data != null && data.getQuestion() != null && data.getAnswer() != null) {
            SkinManager.setBackgroundResource(this.contentContainer, R.drawable.bg_interview_item);
            // Text color goes through SkinManager here, while the text answer holder sets the
            // color directly.
            SkinManager.setViewTextColor(this.contentView, R.color.cp_cont_b);
            this.contentView.setText(data.getAnswer().getRichText());
            SkinManager.setBackgroundColor(this.friendContainer, R.color.cp_bg_line_d);
            SkinManager.setViewTextColor(this.friendNameText, R.color.cp_bg_line_c);
            SkinManager.setViewTextColor(this.friendContentText, R.color.cp_bg_line_c);
            if (data.getQuestion().getAuthor() != null) {
                // The label's color and dot follow the question's type: 1 host, 2 guest, otherwise
                // member.
                this.friendNameText.setText(buildNameSpan(data.getQuestion().getAuthor().getName_show(), data.getQuestion().getType()));
            }
            if (data.getQuestion().getRichText() != null) {
                this.friendContentText.setText(buildFriendContent(data.getQuestion().getRichText()));
            }
            // The tag must be unset or a SparseArray. It is reused across binds, and the
            // forum-named keys hold the question's main pid and post id.
            SparseArray<Object> stats = (SparseArray) this.friendContainer.getTag();
            if (stats == null) {
                stats = new SparseArray<>();
                this.friendContainer.setTag(stats);
            }
            stats.put(R.id.space_key_feed_forum_id, data.getQuestion().getMainPid());
            stats.put(R.id.space_key_feed_forum_name, data.getQuestion().getPostId());
            stats.put(R.id.space_key_user_name, data.getQuestion().getAuthor().getName_show());
            this.friendContainer.setOnClickListener(listener);
        }
    }

    /**
     * Returns the spannable text of the first TYPE_TEXT item, or null when the list is null or has
     * no text item.
     */
    private SpannableStringBuilder buildFriendContent(TbRichText question) {
        if (question.getDataList() != null) {
            Iterator<TbRichTextData> it = question.getDataList().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                TbRichTextData data = it.next();
                if (data.getType() == TbRichTextData.TYPE_TEXT) {
                    return data.getSpannableText();
                }
            }
            return null;
        }
        return null;
    }
}
