package com.baidu.adp.widget.ListView;

import com.baidu.adp.BdUniqueId;

/**
 * A row of a list whose rows come in several types; the type picks the row's adapter.
 */
public interface TypedListItem {
    BdUniqueId getType();
}
