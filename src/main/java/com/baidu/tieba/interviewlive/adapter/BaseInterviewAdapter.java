/*
 * Base for the interview live list adapters. It stores one click listener, which subclasses pass
 * to each holder they bind, and it reads the current skin type into mSkinType each time a row is
 * filled. Subclass fill methods call super.onFillViewHolder first and then bind their own holder.
 */
package com.baidu.tieba.interviewlive.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.tbadk.core.TbadkCoreApplication;

public abstract class BaseInterviewAdapter<T, V extends TypeAdapter.ViewHolder> extends TypeAdapter<T, V> {
    protected View.OnClickListener mOnClickListener;
    protected int mSkinType;

    protected V onCreateViewHolder(ViewGroup parent) {
        return null;
    }

    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder) {
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        return null;
    }

    protected BaseInterviewAdapter(Context context, BdUniqueId pageId) {
        super(context, pageId);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mOnClickListener = listener;
    }
}
