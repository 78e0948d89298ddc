package com.baidu.tieba.frs;

import com.baidu.adp.widget.ListView.BdListView;

/**
 * A forum tab as the parts inside it see it: its list, page number and forum id, and a call to
 * keep the banner ids last shown.
 */
public interface FrsPageProvider {
    BdListView getListView();

    int getPageNum();

    String getFid();

    void onUpdateLastId();
}
