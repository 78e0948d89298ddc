/*
 * Every call passes through to one TypeListAdapter, set as the list's adapter in the constructor;
 * the list itself only turns tap positions into data positions.
 */
package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * A list whose rows come in several types: each row is drawn by the delegate adapter of its type.
 */
public class BdTypeListView extends BdListView {
    private final TypeListAdapter mTypeAdapter = new TypeListAdapter();

    public BdTypeListView(Context context) {
        this(context, null);
    }

    public BdTypeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(this.mTypeAdapter);
        // Header views, such as a pull view added by setPullRefresh, take the first positions, so
        // subtracting their count gives the index into the data; a tap on a header gives a
        // negative index, which getItem turns into null.
        setOnItemClickListener((parent, view, position, id) -> this.mTypeAdapter.onItemClick(view, position - getHeaderViewsCount(), this, id));
        setOnItemLongClickListener((parent, view, position, id) -> this.mTypeAdapter.onItemLongClick(view, position - getHeaderViewsCount(), this, id));
    }

    public void addAdapters(List<? extends AbsDelegateAdapter> adapters) {
        this.mTypeAdapter.addAdapters(adapters);
    }

    public void setData(List<? extends ListItemData> data) {
        this.mTypeAdapter.setData(data);
    }

    public List<ListItemData> getData() {
        // This is the adapter's own list, so changing it alters the rows without notifying the
        // list.
        return this.mTypeAdapter.getData();
    }

    public TypeListAdapter getTypeAdapter() {
        return this.mTypeAdapter;
    }
}
