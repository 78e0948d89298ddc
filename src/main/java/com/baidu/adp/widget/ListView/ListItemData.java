package com.baidu.adp.widget.ListView;

/**
 * A row of a typed list: its type picks the adapter that draws it.
 */
public interface ListItemData extends TypedListItem {
}
