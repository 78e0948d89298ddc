package com.baidu.adp.lib.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's handler of the main thread, shared by parts that post short delayed tasks.
 */
public class SafeHandler extends Handler {
    private static final SafeHandler INSTANCE = new SafeHandler();

    private SafeHandler() {
        super(Looper.getMainLooper());
    }

    public static SafeHandler getInstance() {
        return INSTANCE;
    }
}
