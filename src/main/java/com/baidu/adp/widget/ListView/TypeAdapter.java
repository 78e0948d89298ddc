/*
 * getView decides between creating and reusing a row: the holder stored as the row view's tag
 * carries the type of the adapter that made it, and only a row made by this same type is refilled.
 * Subclasses build the holder and its root view in onCreateViewHolder and bind the data in
 * onFillViewHolder, whose returned view becomes the row.
 */
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

/**
 * A delegate adapter that keeps a holder of the row's views as the row's tag: a row is created
 * once through onCreateViewHolder and then refilled through onFillViewHolder.
 */
public abstract class TypeAdapter<T, V extends TypeAdapter.ViewHolder> extends AbsDelegateAdapter<T, V> {
    /**
     * Null with the two-argument constructor; not read in this class.
     */
    protected BdUniqueId mPageId;

    public TypeAdapter(Context context, BdUniqueId type) {
        this(context, type, null);
    }

    public TypeAdapter(Context context, BdUniqueId type, BdUniqueId pageId) {
        super(context, type);
        this.mPageId = pageId;
    }

    protected abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    protected abstract View onFillViewHolder(int position, View convertView, ViewGroup parent, T data, V holder);

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent, T data) {
        // A convertView with no tag counts as having no holder, so a new one is created.
        ViewHolder holder = convertView == null ? null : (ViewHolder) convertView.getTag();
        // Types are compared by identity, so a row made by another type's adapter is never
        // refilled here.
        if (holder == null || holder.getAdapterType() != this.mType) {
            holder = onCreateViewHolder(parent);
            // The type is stamped before the holder becomes the tag, so the next getView can
            // recognise the row.
            holder.mAdapterType = this.mType;
            holder.getView().setTag(holder);
        }
        // The cast is unchecked: onCreateViewHolder must return an instance of V, or the subclass
        // fails when it uses the holder.
        return onFillViewHolder(position, holder.getView(), parent, data, (V) holder);
    }

    /** The views of one row. */
    public static class ViewHolder {
        private final View mView;
        private BdUniqueId mAdapterType;

        public ViewHolder(View view) {
            this.mView = view;
        }

        public View getView() {
            return this.mView;
        }

        BdUniqueId getAdapterType() {
            return this.mAdapterType;
        }
    }
}
