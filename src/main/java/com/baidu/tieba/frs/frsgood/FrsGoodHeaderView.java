/*
 * Builds and tracks the good tab's tab bar. init finds the bar in the fragment's view. setData
 * fills it with one text view per tab and reports each tab to the listener. A tap goes through
 * select, which recolours the bar through mark and reports the choice. The selected tab is held
 * only as an id, and each tab view carries its FrsTabInfo as its tag so mark can compare ids. init
 * must run before setData, since setData uses the bar that init finds.
 */
package com.baidu.tieba.frs.frsgood;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tieba.R;
import com.baidu.tieba.frs.FrsTabData;
import com.baidu.tieba.frs.FrsTabInfo;
import com.baidu.tieba.frs.TabSelectListener;
import com.baidu.tieba.tbadkCore.FrsPageData;

/**
 * The header of the good tab: the bar of the forum's good tabs (the fragment's own view). A tapped
 * tab is marked and goes to the tab listener.
 */
public class FrsGoodHeaderView {
    private final FrsGoodFragment mFragment;
    private View mContainer;
    private LinearLayout mTabBar;
    private TabSelectListener mTabSelectListener;
    private FrsTabData mTabs = new FrsTabData();
    /**
     * Starts at 0, so a tab whose id is 0 shows as selected from the start, and tapping it reports
     * nothing.
     */
    private int mSelectedTabId;

    public FrsGoodHeaderView(FrsGoodFragment fragment) {
        this.mFragment = fragment;
    }

    /** Finds the tab bar in the fragment's view; a game forum's tab bar takes the game colour. */
    public void init(View rootView, boolean isGameFrs) {
        this.mContainer = rootView;
        this.mTabBar = (LinearLayout) rootView.findViewById(R.id.frs_good_tab_bar);
        if (isGameFrs) {
            this.mTabBar.setBackgroundColor(rootView.getResources().getColor(R.color.frs_game_tab_bg));
        }
    }

    public View getContainer() {
        return this.mContainer;
    }

    public void setTabSelectListener(TabSelectListener listener) {
        this.mTabSelectListener = listener;
        // The listener's init runs as soon as the listener is set, before any tab is known.
        listener.init();
    }

    /** Shows the page's good tabs, the chosen one marked. */
    public void setData(FrsPageData pageData) {
        // Null or empty data keeps the tabs already shown.
        if (pageData == null || pageData.getGoodTabs().isEmpty()) {
            return;
        }
        this.mTabs = pageData.getGoodTabs();
        this.mTabBar.removeAllViews();
        for (FrsTabInfo tab : this.mTabs) {
            TextView view = new TextView(this.mContainer.getContext());
            view.setText(tab.tabName);
            view.setTag(tab);
            int padding = this.mContainer.getResources().getDimensionPixelSize(R.dimen.ds20);
            view.setPadding(padding, padding / 2, padding, padding / 2);
            view.setOnClickListener(v -> select(tab));
            this.mTabBar.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each tab is reported on every non-empty setData, so a listener sees the same tabs
            // again on each reload. A listener set after setData sees none of them.
            if (this.mTabSelectListener != null) {
                this.mTabSelectListener.onTabInfo(tab);
            }
        }
        mark();
    }

    private void select(FrsTabInfo tab) {
        // Tapping the tab that is already selected neither recolours nor reports.
        if (tab.tabId == this.mSelectedTabId) {
            return;
        }
        this.mSelectedTabId = tab.tabId;
        mark();
        if (this.mTabSelectListener != null) {
            // The level is always 1, and the whole tab list goes along with the chosen id.
            this.mTabSelectListener.onTabSelected(tab.tabId, 1, this.mTabs);
        }
    }

    private void mark() {
        for (int i = 0; i < this.mTabBar.getChildCount(); i++) {
            TextView view = (TextView) this.mTabBar.getChildAt(i);
            boolean selected = ((FrsTabInfo) view.getTag()).tabId == this.mSelectedTabId;
            view.setTextColor(view.getResources().getColor(selected ? R.color.cp_link_tip_a : R.color.cp_cont_b));
        }
    }

    public void onChangeSkinType(int skinType) {
        // Before init there is no bar to recolour.
        if (this.mTabBar != null) {
            mark();
        }
    }
}
