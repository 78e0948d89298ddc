package com.baidu.adp.lib.helper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small tasks one after another off the main thread.
 */
public class TaskPoster {
    private static final TaskPoster INSTANCE = new TaskPoster();
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    public static TaskPoster getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        this.mExecutor.execute(task);
    }
}
