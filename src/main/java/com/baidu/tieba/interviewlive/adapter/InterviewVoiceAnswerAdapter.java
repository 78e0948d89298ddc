/*
 * Adapter for voice answer rows, which pair a quoted question with a voice answer.
 * onCreateViewHolder inflates the voice-answer layout into an InterviewVoiceAnswerHolder.
 * onFillViewHolder delegates to bindVoiceAnswerItem. That method refreshes the skin type through
 * the base class and binds only items with both an answer and a question.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tieba.interviewlive.InterviewItem;
import com.baidu.tieba.pluginInjectCore.R;

public class InterviewVoiceAnswerAdapter extends BaseInterviewAdapter {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createVoiceAnswerHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return bindVoiceAnswerItem(position, convertView, parent, (InterviewItem) data, (InterviewVoiceAnswerHolder) holder);
    }

    public InterviewVoiceAnswerAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    protected InterviewVoiceAnswerHolder createVoiceAnswerHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes are not applied against the
        // list.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.interviewlive_item_voice_answer, null);
        return new InterviewVoiceAnswerHolder(view);
    }

    protected View bindVoiceAnswerItem(int position, View convertView, ViewGroup parent, InterviewItem data, InterviewVoiceAnswerHolder holder) {
        super.onFillViewHolder(position, convertView, parent, data, holder);
        // Items missing either the answer or the question are left as the reused view last showed
        // them.
        if (data != null && data.getAnswer() != null && data.getQuestion() != null) {
            holder.bindData(data, this.mOnClickListener);
        }
        return convertView;
    }
}
