package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

/**
 * Draws the rows of one type of a typed list (see BdTypeListView): the list hands each row whose
 * data has this adapter's type to getView, and passes row taps to the listeners set here.
 */
public abstract class AbsDelegateAdapter<T, V> {
    protected Context mContext;
    protected BdUniqueId mType;
    protected OnAdapterItemClickListener mItemClickListener;
    protected OnAdapterItemLongClickListener mItemLongClickListener;

    public AbsDelegateAdapter(Context context, BdUniqueId type) {
        this.mContext = context;
        this.mType = type;
    }

    public BdUniqueId getType() {
        return this.mType;
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public OnAdapterItemClickListener getOnAdapterItemClickListener() {
        return this.mItemClickListener;
    }

    public void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    public OnAdapterItemLongClickListener getOnAdapterItemLongClickListener() {
        return this.mItemLongClickListener;
    }

    /** The row for data at this position of the list, reusing convertView when it is one of this adapter's. */
    public abstract View getView(int position, View convertView, ViewGroup parent, T data);
}
