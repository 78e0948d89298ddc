package com.baidu.tieba.tbadkCore.util;

/**
 * Drops what is kept on the phone of a forum's page. This build keeps none (the forum page is
 * always asked for afresh, need_cache false), so there is nothing to drop.
 */
public class ForumCacheUtil {
    public static void clearCache(String forumName) {
    }
}
