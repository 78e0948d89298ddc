package com.baidu.adp.lib.safe;

import android.os.Handler;
import android.os.Looper;

/**
 * The one handler of the main thread that pages post their delayed work to.
 */
public class SafeHandler extends Handler {
    private static SafeHandler sInstance;

    private SafeHandler() {
        super(Looper.getMainLooper());
    }

    public static synchronized SafeHandler getInstance() {
        if (sInstance == null || sInstance.getLooper() != Looper.getMainLooper()) {
            sInstance = new SafeHandler();
        }
        return sInstance;
    }
}
