/*
 * BdTypeListView routes rows and taps here: setData copies the rows, addAdapters appends
 * delegates, and every lookup walks the delegates in order for the first whose type is identical
 * to the row's. A view type is the found delegate's index plus one, with 0 kept for rows no
 * delegate takes, so the list recycles a row only into rows of the same delegate.
 */
package com.baidu.adp.widget.ListView;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.adp.BdUniqueId;

import java.util.ArrayList;
import java.util.List;

/**
 * The list adapter of a BdTypeListView: each row goes to the delegate adapter of its data's type;
 * a row of a type no adapter has, or that its adapter leaves empty, is drawn as an empty view.
 */
public class TypeListAdapter extends BaseAdapter {
    private final List<AbsDelegateAdapter> mAdapters = new ArrayList<>();
    /**
     * A copy of the caller's rows, so later changes to the caller's list do not show.
     */
    private final List<ListItemData> mData = new ArrayList<>();

    public void addAdapters(List<? extends AbsDelegateAdapter> adapters) {
        this.mAdapters.addAll(adapters);
        notifyDataSetChanged();
    }

    public void setData(List<? extends ListItemData> data) {
        this.mData.clear();
        // A null list just clears the rows.
        if (data != null) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ListItemData> getData() {
        return this.mData;
    }

    private AbsDelegateAdapter adapterOf(ListItemData item) {
        // A null item looks for a null type; with duplicate types the first delegate added wins.
        BdUniqueId type = item == null ? null : item.getType();
        for (AbsDelegateAdapter adapter : this.mAdapters) {
            if (adapter.getType() == type) {
                return adapter;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return this.mData.size();
    }

    @Override
    public ListItemData getItem(int position) {
        // Out-of-range positions, such as the negative ones from header taps, give null instead of
        // throwing.
        return position >= 0 && position < this.mData.size() ? this.mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One more than the delegates, for the empty view of unmatched rows.
        return this.mAdapters.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // indexOf gives -1 for no delegate, so the type is 0; with delegates [A, B] a row of B's
        // type gives 2.
        return this.mAdapters.indexOf(adapterOf(getItem(position))) + 1;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsDelegateAdapter adapter = adapterOf(getItem(position));
        View view = adapter == null ? null : adapter.getView(position, convertView, parent, getItem(position));
        // A fresh empty View stands in when no delegate matches or the delegate returns null.
        return view != null ? view : new View(parent.getContext());
    }

    /**
     * The position arrives with the header count already removed, so it indexes the data.
     */
    void onItemClick(View view, int position, ViewGroup parent, long id) {
        AbsDelegateAdapter adapter = adapterOf(getItem(position));
        if (adapter != null && adapter.getOnAdapterItemClickListener() != null) {
            adapter.getOnAdapterItemClickListener().onItemClick(view, getItem(position), adapter.getType(), parent, position, id);
        }
    }

    boolean onItemLongClick(View view, int position, ViewGroup parent, long id) {
        AbsDelegateAdapter adapter = adapterOf(getItem(position));
        // False when no delegate or no listener exists, so the list treats the press as not
        // consumed.
        return adapter != null && adapter.getOnAdapterItemLongClickListener() != null
                && adapter.getOnAdapterItemLongClickListener().onItemLongClick(view, getItem(position), adapter.getType(), parent, position, id);
    }
}
