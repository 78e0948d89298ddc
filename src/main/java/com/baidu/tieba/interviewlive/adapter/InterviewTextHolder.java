/*
 * Holder for plain text interview rows. After the shared author header is bound, it puts the
 * answer's rich text into the content view with the skin's text color and the item background.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.view.View;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

public class InterviewTextHolder extends InterviewItemHolder {
    private TbRichTextView contentView;

    public InterviewTextHolder(View root) {
        super(root);
        this.contentView = (TbRichTextView) root.findViewById(R.id.interview_content);
    }

    @Override
    public void bindData(InterviewItem data, View.OnClickListener listener) {
        super.bindData(data, listener);
        // Reads the answer without a null check, relying on the adapter binding only items that
        // have an answer.
        this.contentView.setRichText(data.getAnswer().getRichText(), false);
        this.contentView.setTextColor(SkinManager.getColor(R.color.cp_cont_b));
        SkinManager.setBackgroundResource(this.contentView, R.drawable.bg_interview_item);
    }
}
