package com.baidu.tbadk.core.util;

import android.app.Activity;

/**
 * Checks that a user is signed in before an action that needs an account (as LoginHelper does):
 * when none is, the sign-in screen opens and the answer is false.
 */
public class AccountCheckUtil {
    public static boolean checkAccount(Activity activity) {
        return LoginHelper.checkLogin(activity);
    }
}
