package com.baidu.tbadk.core.util;

/**
 * One statistics event, named by its key (for example c11949), for TiebaStatic.log.
 */
public class StatisticItem {
    private final String mKey;
    private final StringBuilder mParams = new StringBuilder();

    public StatisticItem(String key) {
        this.mKey = key;
    }

    public StatisticItem addParam(String key, String value) {
        this.mParams.append(' ').append(key).append('=').append(value);
        return this;
    }

    @Override
    public String toString() {
        return this.mKey + this.mParams;
    }
}
