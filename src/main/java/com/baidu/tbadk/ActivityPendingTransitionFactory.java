package com.baidu.tbadk;

import android.app.Activity;

/**
 * Picks a page's open and close transitions: type 0 none, others the window's default slide.
 */
public class ActivityPendingTransitionFactory {
    public static void enterExitAnimation(TbPageContext<?> pageContext, int type) {
        if (type == 0) {
            pageContext.getPageActivity().overridePendingTransition(0, 0);
        }
    }

    public static void closeAnimation(TbPageContext<?> pageContext, int type) {
        Activity activity = pageContext.getPageActivity();
        if (type == 0) {
            activity.overridePendingTransition(0, 0);
        } else {
            activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }
}
