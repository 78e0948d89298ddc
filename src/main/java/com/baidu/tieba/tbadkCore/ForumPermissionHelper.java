package com.baidu.tieba.tbadkCore;

/**
 * Whether a forum lets its members use a tool: every named forum does; without a name, only when
 * no name is needed.
 */
public class ForumPermissionHelper {
    public static boolean isForumAllowed(String forumName, boolean needName) {
        return !needName || (forumName != null && forumName.length() > 0);
    }
}
