/*
 * Adapter for picture interview rows. onCreateViewHolder inflates the picture layout into an
 * InterviewPicHolder. onFillViewHolder casts the item and holder and hands them to bindPicItem.
 * That method refreshes the skin type through the base class and binds the holder only when the
 * item has an answer.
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

public class InterviewPicAdapter extends BaseInterviewAdapter {
    @Override
    protected TypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return createPicHolder(parent);
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeAdapter.ViewHolder holder) {
        return bindPicItem(position, convertView, parent, (InterviewItem) data, (InterviewPicHolder) holder);
    }

    public InterviewPicAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    protected InterviewPicHolder createPicHolder(ViewGroup parent) {
        // Inflated without a parent, so the root's layout attributes are not resolved against the
        // list.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.interviewlive_item_pic, null);
        return new InterviewPicHolder(view);
    }

    protected View bindPicItem(int position, View convertView, ViewGroup parent, InterviewItem data, InterviewPicHolder holder) {
        // Runs even for null data, so mSkinType is refreshed before the null check.
        super.onFillViewHolder(position, convertView, parent, data, holder);
        if (data != null && data.getAnswer() != null) {
            holder.bindData(data, this.mOnClickListener);
        }
        // Returns the given convertView unchanged; the holder's own view is what gets filled.
        return convertView;
    }
}
