package com.baidu.tieba.tbadkCore.stats;

import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;

/**
 * Logs a page's taps by their statistics key, with an optional object type.
 */
public class AdStatParams {
    public static void logEvent(String key, String objType) {
        StatisticItem item = new StatisticItem(key);
        if (objType != null) {
            item.addParam("obj_type", objType);
        }
        TiebaStatic.log(item);
    }

    public static void sendStat(String key, String objType) {
        logEvent(key, objType);
    }
}
