package com.baidu.tieba.tbadkCore.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.util.PageType;
import com.baidu.tieba.R;

/**
 * Reads the user's anti states (see AntiData) and tells the user what stops a post: block_stat 1
 * forbidden, 2 needs a bound phone, 3 frozen; vcode_stat 1 needs a code.
 */
public class AntiHelper {
    /** Post errors that come from the anti states. */
    private static final int[] ANTI_ERROR_CODES = {3250001, 3250002, 3250003, 3250004};

    public enum OperationType {
        REPLY, CREATE_THREAD
    }

    public static boolean isForbiddenState(AntiData anti) {
        return anti != null && anti.getBlock_stat() == 1;
    }

    public static boolean isNeedBindMobileState(AntiData anti) {
        return anti != null && anti.getBlock_stat() == 2;
    }

    public static boolean isFrozenState(AntiData anti) {
        return anti != null && anti.getBlock_stat() == 3;
    }

    public static boolean isNeedVcodeState(AntiData anti) {
        return anti != null && anti.getVcode_stat() == 1;
    }

    public static boolean needsVerify(AntiData anti) {
        return isNeedVcodeState(anti);
    }

    public static boolean needsBind(AntiData anti) {
        return isNeedBindMobileState(anti);
    }

    public static boolean needsUnlock(AntiData anti) {
        return isFrozenState(anti);
    }

    /** Shows what the anti state asks of the user; false when it asks nothing. */
    public static boolean showAntiDialog(Activity activity, AntiData anti, OperationType type, PageType pageType) {
        int message;
        if (isForbiddenState(anti)) {
            message = R.string.anti_forbidden;
        } else if (isNeedBindMobileState(anti)) {
            message = R.string.anti_need_bind;
        } else if (isFrozenState(anti)) {
            message = R.string.anti_frozen;
        } else if (isNeedVcodeState(anti)) {
            message = R.string.anti_need_vcode;
        } else {
            return false;
        }
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
        return true;
    }

    public static boolean isAntiErrorCode(int errorCode) {
        for (int code : ANTI_ERROR_CODES) {
            if (code == errorCode) {
                return true;
            }
        }
        return false;
    }

    public static void showAntiMessage(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
