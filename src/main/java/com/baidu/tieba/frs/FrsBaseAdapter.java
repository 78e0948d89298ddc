/*
 * Gives forum-list row adapters shared display settings and funnels the typed fill call into one
 * untyped overload, where subclasses put their row code and the current skin is read.
 */
package com.baidu.tieba.frs;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.holder.TypeViewHolder;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * A row adapter of a forum list's threads and cards. A subclass fills its rows in
 * onFillViewHolder(..., Object, TypeViewHolder) and calls this one first, which takes the current
 * skin.
 */
public abstract class FrsBaseAdapter<T, V extends TypeAdapter.ViewHolder> extends FrsDelegateAdapter<T, V> {
    /**
     * Starts at 3 and is overwritten with the application's skin type at each row fill.
     */
    protected int mSkinType = 3;
    protected boolean mIsFromCDN;
    protected int mDisplayFlag = 1;
    protected ThreadChildClickListener mChildClickListener;

    public FrsBaseAdapter(TbPageContext<?> pageContext, BdUniqueId type) {
        this(pageContext, type, null);
    }

    public FrsBaseAdapter(TbPageContext<?> pageContext, BdUniqueId type, BdUniqueId pageId) {
        super(pageContext, type, pageId);
    }

    /**
     * Stored for subclasses; nothing here reads this flag or the child-click listener.
     */
    public void setFromCDN(boolean fromCDN) {
        this.mIsFromCDN = fromCDN;
    }

    /** What rows draw: 1 pictures. */
    public void setDisplayFlag(int displayFlag) {
        this.mDisplayFlag = displayFlag;
    }

    public void setChildClickListener(ThreadChildClickListener listener) {
        this.mChildClickListener = listener;
    }

    @Override
    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder) {
        // The cast requires each holder to be a TypeViewHolder; any other holder type throws
        // ClassCastException here.
        return onFillViewHolder(position, convertView, parent, (Object) data, (TypeViewHolder) holder);
    }

    protected View onFillViewHolder(int position, View convertView, ViewGroup parent, Object data, TypeViewHolder holder) {
        // Read on every fill so a skin change applies to the next rows drawn; the view is returned
        // as given.
        this.mSkinType = TbadkCoreApplication.getInst().getSkinType();
        return convertView;
    }
}
