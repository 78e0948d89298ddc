package com.baidu.tbadk.core.util;

import com.baidu.adp.lib.safe.SafeHandler;

/**
 * Start-up work that modules hand over while they load: each task runs once on the main thread,
 * after the start that registered it has finished.
 */
public class TaskRegistry {
    private static final TaskRegistry INSTANCE = new TaskRegistry();

    public static TaskRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Runnable task) {
        SafeHandler.getInstance().post(task);
    }
}
