/*
 * Reads a server ThreadModule into its id, name and threads, turning each ThreadInfo into a
 * ThreadItemData in list order.
 */
package com.baidu.tieba.person;

import java.util.ArrayList;
import java.util.List;

import tbclient.ThreadInfo;
import tbclient.ThreadModule;

/**
 * A user's named module of threads, read from the server's ThreadModule.
 */
public class BigVModuleInfo {
    private long mModuleId;
    private String mModuleName;
    /**
     * Created once and handed out as is by getThreadList, so callers see later additions.
     */
    private final List<ThreadItemData> mThreadList = new ArrayList<>();

    public void parse(ThreadModule threadModule) {
        this.mModuleId = threadModule.module_id;
        this.mModuleName = threadModule.module_name;
        // Threads are appended, and the list is never cleared here, so each parse call adds after
        // any earlier threads.
        for (ThreadInfo threadInfo : threadModule.thread_list) {
            ThreadItemData item = new ThreadItemData();
            item.parse(threadInfo);
            this.mThreadList.add(item);
        }
    }

    public long getModuleId() {
        return this.mModuleId;
    }

    public String getModuleName() {
        return this.mModuleName;
    }

    public List<ThreadItemData> getThreadList() {
        return this.mThreadList;
    }
}
