package com.baidu.tbadk.util;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;

/**
 * Runs a piece of work off the main thread and hands its result to a callback on the main thread.
 */
public class AsyncRunner {
    public interface Task<T> {
        T run();
    }

    public interface Callback<T> {
        void onResult(T result);
    }

    public static <T> void run(final Task<T> task, final Callback<T> callback) {
        new BdAsyncTask<Void, Void, T>() {
            @Override
            protected T doInBackground(Void... params) {
                return task.run();
            }

            @Override
            protected void onPostExecute(T result) {
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }.execute();
    }
}
