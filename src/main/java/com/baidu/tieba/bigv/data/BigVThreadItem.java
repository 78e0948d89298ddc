package com.baidu.tieba.bigv.data;

import tbclient.ThreadInfo;

/**
 * A thread offered by the thread picker.
 */
public class BigVThreadItem {
    public String tid;
    public String title;

    public void parse(ThreadInfo threadInfo) {
        this.tid = String.valueOf(threadInfo.tid);
        this.title = threadInfo.title;
    }
}
