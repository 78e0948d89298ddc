package com.baidu.tieba.tbadkCore.util;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The ids of the threads the user opened, so lists can draw them as read.
 */
public class ReadThreadHistory {
    private final Set<String> mRead = Collections.synchronizedSet(new LinkedHashSet<String>());

    public boolean isRead(String threadId) {
        return threadId != null && this.mRead.contains(threadId);
    }

    public void markRead(String threadId) {
        if (threadId != null) {
            this.mRead.add(threadId);
        }
    }
}
