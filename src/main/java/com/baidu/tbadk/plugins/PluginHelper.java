package com.baidu.tbadk.plugins;

import com.baidu.tbadk.TbPageContext;

/**
 * Checks before a page jumps to a screen of another part of the app: no jump leaves a page that
 * is gone or closing.
 */
public class PluginHelper {
    public static boolean isJumpBlocked(TbPageContext<?> context) {
        return context == null || context.getPageActivity() == null || context.getPageActivity().isFinishing();
    }
}
