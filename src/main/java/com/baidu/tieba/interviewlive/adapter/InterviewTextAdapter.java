/*
 * Adapter for plain text interview rows. onCreateViewHolder inflates the text layout into an
 * InterviewTextHolder. onFillViewHolder casts the item and holder and delegates to bindTextItem.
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

public class InterviewTextAdapter extends BaseInterviewAdapter {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createTextHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return bindTextItem(position, convertView, parent, (InterviewItem) data, (InterviewTextHolder) holder);
    }

    public InterviewTextAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    protected InterviewTextHolder createTextHolder(ViewGroup parent) {
        // Inflated with no parent, so the root's layout attributes are not applied against the
        // list.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.interviewlive_item_text, null);
        return new InterviewTextHolder(view);
    }

    protected View bindTextItem(int position, View convertView, ViewGroup parent, InterviewItem data, InterviewTextHolder holder) {
        // Called before the null check so the skin type is refreshed for every row.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        // This check is what lets the holder read the answer without testing it again.
        if (data != null && data.getAnswer() != null) {
            holder.bindData(data, this.mOnClickListener);
        }
        return convertView;
    }
}
