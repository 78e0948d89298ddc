package com.baidu.tbadk.core.util;

/**
 * One statistics event, named by its key (for example c11949), for TiebaStatic.log.
 */
public class StatisticItem {
    private final String mKey;

    public StatisticItem(String key) {
        this.mKey = key;
    }

    @Override
    public String toString() {
        return this.mKey;
    }
}
