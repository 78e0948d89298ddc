package com.baidu.adp.widget.ListView;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.adp.BdUniqueId;

/**
 * Hears a tap on a row of a typed list, with the row's data and type.
 */
public interface OnAdapterItemClickListener {
    void onItemClick(View view, ListItemData data, BdUniqueId type, ViewGroup parent, int position, long id);
}
