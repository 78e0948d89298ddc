/*
 * Holder for voice interview rows. It binds the shared author header, then puts the answer's rich
 * text into a content view whose voice parts use a custom voice layout.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.view.View;

import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

public class InterviewVoiceHolder extends InterviewItemHolder {
    private TbRichTextView contentView;

    public InterviewVoiceHolder(View root) {
        super(root);
        this.contentView = (TbRichTextView) root.findViewById(R.id.interview_content);
        // Must be set before any rich text is bound, so voice parts are built with this layout.
        this.contentView.setVoiceViewRes(R.layout.interviewlive_voiceview);
    }

    @Override
    public void bindData(InterviewItem data, View.OnClickListener listener) {
        super.bindData(data, listener);
        // Checks only the answer, relying on super.bindData and the adapter to handle a null item.
        if (data.getAnswer() != null) {
            this.contentView.setRichText(data.getAnswer().getRichText(), false);
        }
    }
}
