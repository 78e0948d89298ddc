package com.baidu.tieba.frs;

/**
 * Hears a forum's tab bar: set up, tabs known, reset, and a tab chosen (id, level, all tabs).
 */
public interface TabSelectListener {
    void init();

    void onTabInfo(FrsTabInfo tabInfo);

    void reset();

    void onTabSelected(int tabId, int level, FrsTabData tabData);
}
