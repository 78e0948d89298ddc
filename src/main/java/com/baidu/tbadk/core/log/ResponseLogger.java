package com.baidu.tbadk.core.log;

import android.util.Log;

import java.util.Arrays;

/**
 * Logs each reply a module receives: module, log id, cmd, way, error and extra key-value pairs.
 */
public class ResponseLogger {
    public static void log(String module, long logId, int cmd, String way, int error, String errorString, Object... extras) {
        Log.i("ResponseLogger", module + " " + logId + " " + cmd + " " + way + " " + error + " " + errorString + " " + Arrays.toString(extras));
    }
}
