package com.baidu.adp.widget.ListView;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

/**
 * Hears a long press on a row of a typed list; true when it used the press.
 */
public interface OnAdapterItemLongClickListener {
    boolean onItemLongClick(View view, ListItemData data, BdUniqueId type, ViewGroup parent, int position, long id);
}
