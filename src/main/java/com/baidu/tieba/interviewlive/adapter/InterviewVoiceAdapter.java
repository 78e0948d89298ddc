/*
 * Adapter for voice interview rows. onCreateViewHolder inflates the voice layout into an
 * InterviewVoiceHolder. onFillViewHolder casts the item and holder and delegates to bindVoiceItem.
 * That method refreshes the skin type through the base class and binds only items that have an
 * answer.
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

public class InterviewVoiceAdapter extends BaseInterviewAdapter {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createVoiceHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return bindVoiceItem(position, convertView, parent, (InterviewItem) data, (InterviewVoiceHolder) holder);
    }

    public InterviewVoiceAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    protected InterviewVoiceHolder createVoiceHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes are not applied against the
        // list.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.interviewlive_item_voice, null);
        return new InterviewVoiceHolder(view);
    }

    protected View bindVoiceItem(int position, View convertView, ViewGroup parent, InterviewItem data, InterviewVoiceHolder holder) {
        // Runs before the null check so the skin type is updated for every row.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        if (data != null && data.getAnswer() != null) {
            holder.bindData(data, this.mOnClickListener);
        }
        return convertView;
    }
}
