package com.baidu.tbadk.distribute;

import android.content.Context;
import android.util.Log;

import com.baidu.tbadk.core.data.AdvertAppInfo;

/**
 * Reports the pages and advertised apps a user saw. No report server is reached from this build,
 * so each report goes to the log.
 */
public class DistributeHelper {
    private static final DistributeHelper INSTANCE = new DistributeHelper();

    public static DistributeHelper getInstance() {
        return INSTANCE;
    }

    public void reportPage(Context context, String page, String forumId, long time) {
        Log.i("DistributeHelper", "page " + page + " " + forumId + " " + time);
    }

    public void reportApp(AdvertAppInfo app, String forumId, long threadId, String page, String type, int pn) {
        Log.i("DistributeHelper", "app " + app.getId() + " " + forumId + " " + threadId + " " + page + " " + type + " " + pn);
    }
}
