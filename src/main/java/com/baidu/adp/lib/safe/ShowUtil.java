package com.baidu.adp.lib.safe;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.tbadk.core.util.ActivityCheckHelper;

/**
 * Shows and closes dialogs only while their activity can still hold them.
 */
public class ShowUtil {
    public static boolean isActivityValid(Activity activity) {
        return ActivityCheckHelper.canShow(activity);
    }

    public static void dismissDialog(Dialog dialog, Activity activity) {
        if (dialog != null && dialog.isShowing() && isActivityValid(activity)) {
            dialog.dismiss();
        }
    }
}
