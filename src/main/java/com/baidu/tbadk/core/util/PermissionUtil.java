package com.baidu.tbadk.core.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.util.ArrayMap;

/**
 * Asks for and checks runtime permissions.
 */
public class PermissionUtil {
    /** True when the permission is missing and was asked for (the answer comes to the page with this code). */
    public static boolean checkWriteExternalStorage(Activity activity, int requestCode) {
        if (hasWriteExternalStorage(activity)) {
            return false;
        }
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
        return true;
    }

    public static boolean hasWriteExternalStorage(Context context) {
        return context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** Each asked permission with whether it was granted. */
    public static ArrayMap<String, Boolean> toResultMap(String[] permissions, int[] grantResults) {
        ArrayMap<String, Boolean> map = new ArrayMap<>();
        for (int i = 0; permissions != null && grantResults != null && i < permissions.length && i < grantResults.length; i++) {
            map.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return map;
    }
}
