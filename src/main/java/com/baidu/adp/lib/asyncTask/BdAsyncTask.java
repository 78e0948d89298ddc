package com.baidu.adp.lib.asyncTask;

import android.os.Handler;

import com.baidu.adp.lib.safe.SafeHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work off the main thread: doInBackground runs on a worker, then onPostExecute on the main thread
 * with its result, unless the task was cancelled before.
 */
public abstract class BdAsyncTask<Params, Progress, Result> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private volatile boolean mCancelled;

    /** Runs on the caller's thread when the task is started, before the work. */
    protected void onPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    @SafeVarargs
    public final BdAsyncTask<Params, Progress, Result> execute(Params... params) {
        onPreExecute();
        Handler main = SafeHandler.getInstance();
        EXECUTOR.execute(() -> {
            Result result = mCancelled ? null : doInBackground(params);
            main.post(() -> {
                if (!mCancelled) {
                    onPostExecute(result);
                }
            });
        });
        return this;
    }

    public void cancel() {
        this.mCancelled = true;
    }
}
