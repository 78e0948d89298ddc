/*
 * Each check asks the application's connectivity service afresh for the active network; nothing is
 * cached, and a missing service or no active network makes every check false.
 */
package com.baidu.adp.lib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.adp.base.BdBaseApplication;

/**
 * Network state of the phone, read from its ConnectivityManager.
 */
public class NetworkUtils {
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BdBaseApplication.getInst().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // Available need not mean connected; isNetworkConnected is the check for a live
        // connection.
        return info != null && info.isAvailable();
    }

    /** True when the phone's active network is a mobile (cellular) one. */
    public static boolean isMobileNet() {
        NetworkInfo info = activeNetwork();
        // The network type alone decides here, without the connected check that isWifi makes.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
