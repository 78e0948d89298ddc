package com.baidu.tieba.frs;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab types that modules add to a forum's page (e.g. 99, the manga book store).
 */
public class FrsTabManager {
    private static final FrsTabManager INSTANCE = new FrsTabManager();
    private final List<Integer> mTabs = new ArrayList<>();

    public static FrsTabManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerTab(int tabType) {
        if (!this.mTabs.contains(tabType)) {
            this.mTabs.add(tabType);
        }
    }
}
