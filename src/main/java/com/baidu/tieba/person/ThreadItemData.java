package com.baidu.tieba.person;

import tbclient.ThreadInfo;

/**
 * One thread of a user's module. needRefresh asks the list to redraw this row.
 */
public class ThreadItemData {
    public long tid;
    public String title;
    public boolean needRefresh;

    public String getTid() {
        return String.valueOf(this.tid);
    }

    public void parse(ThreadInfo threadInfo) {
        this.tid = threadInfo.tid;
        this.title = threadInfo.title;
    }
}
