package com.baidu.tbadk.core.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.ListItemData;

import tbclient.ThreadInfo;

/**
 * A thread of a list as the server sent it; it is turned into a ThreadCardData to be drawn.
 */
public class ThreadInfoData implements ListItemData {
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private final ThreadInfo mThreadInfo;

    public ThreadInfoData(ThreadInfo threadInfo) {
        this.mThreadInfo = threadInfo;
    }

    public ThreadInfo getThreadInfo() {
        return this.mThreadInfo;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
