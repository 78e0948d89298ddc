package com.baidu.tbadk.core.util;

import android.content.Context;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.LoginActivityConfig;

/**
 * Guards the actions that need a signed-in user.
 */
public class LoginHelper {
    /**
     * True when a user is signed in. Otherwise opens the sign-in screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (TbadkCoreApplication.isLogin()) {
            return true;
        }
        new LoginActivityConfig(context, true).start();
        return false;
    }

    /** Opens the sign-in screen. */
    public static void startLogin(android.app.Activity activity) {
        new LoginActivityConfig(activity, true).start();
    }
}
