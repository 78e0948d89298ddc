package com.baidu.tieba.frs;

/**
 * A tab of a forum's tab bar: its id and name.
 */
public class FrsTabInfo {
    public final int tabId;
    public final String tabName;

    public FrsTabInfo(int tabId, String tabName) {
        this.tabId = tabId;
        this.tabName = tabName;
    }
}
