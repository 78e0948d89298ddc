package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.AbsDelegateAdapter;

import java.util.ArrayList;

/**
 * The row adapters a forum list collects: it sends an empty one as 2003008 and the modules' listeners
 * add theirs.
 */
public class AbsDelegateAdapterList extends ArrayList<AbsDelegateAdapter> {
}
