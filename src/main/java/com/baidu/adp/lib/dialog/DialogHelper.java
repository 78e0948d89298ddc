/*
 * Guards against a missing dialog, a missing page and a finishing activity; the boolean tells the
 * caller whether the dialog was shown.
 */
package com.baidu.adp.lib.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.baidu.adp.base.PageContext;

/**
 * Shows dialogs only while their page can still show them.
 */
public class DialogHelper {
    public static boolean show(Dialog dialog, Activity activity) {
        if (dialog == null || activity == null || activity.isFinishing()) {
            return false;
        }
        dialog.show();
        return true;
    }

    public static boolean show(Dialog dialog, PageContext<?> pageContext) {
        // A null page context gives false before any activity check.
        return pageContext != null && show(dialog, pageContext.getPageActivity());
    }
}
