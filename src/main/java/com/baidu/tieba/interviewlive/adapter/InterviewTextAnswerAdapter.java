/*
 * Adapter for text answer rows, which pair a quoted question with its answer. onCreateViewHolder
 * inflates the text-answer layout into an InterviewTextAnswerHolder. onFillViewHolder delegates to
 * bindTextAnswerItem. That method refreshes the skin type through the base class and binds only
 * items that have both an answer and a question.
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

public class InterviewTextAnswerAdapter extends BaseInterviewAdapter {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createTextAnswerHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return bindTextAnswerItem(position, convertView, parent, (InterviewItem) data, (InterviewTextAnswerHolder) holder);
    }

    public InterviewTextAnswerAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    protected InterviewTextAnswerHolder createTextAnswerHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes are not applied against the
        // list.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.interview_item_text_answer, null);
        return new InterviewTextAnswerHolder(view);
    }

    protected View bindTextAnswerItem(int position, View convertView, ViewGroup parent, InterviewItem data, InterviewTextAnswerHolder holder) {
        super.onFillViewHolder(position, convertView, parent, data, holder);
        // Items missing either side are left as the reused view last showed them.
        if (data != null && data.getAnswer() != null && data.getQuestion() != null) {
            holder.bindData(data, this.mOnClickListener);
        }
        return convertView;
    }
}
