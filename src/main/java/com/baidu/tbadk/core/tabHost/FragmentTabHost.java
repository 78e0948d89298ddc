/*
 * Builds a row of equal-width indicators on top and, once initViewPager runs, a ViewPager filling
 * the rest. Each tab pairs a fragment page with its indicator in mTabs, and list order gives both
 * the page position and the index a tap passes on. Taps go through setCurrentTab and swipes
 * through the page listener; both end in select, which marks one indicator selected and bold. Call
 * setup before initViewPager so the adapter has a manager, and initViewPager before any
 * setCurrentTab, which uses the pager.
 */
package com.baidu.tbadk.core.tabHost;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs over pages: a row of indicators above a pager of fragments. A tap on an indicator shows its
 * page; the indicator of the shown page is selected.
 */
public class FragmentTabHost extends LinearLayout {
    private final List<TabSpec> mTabs = new ArrayList<>();
    private final LinearLayout mTabWidget;
    private ViewPager mViewPager;
    private FragmentManager mFragmentManager;

    /** One tab: its page and the view that names it. */
    public static class TabSpec {
        public Fragment fragment;
        public FragmentTabIndicator indicatorView;
    }

    public FragmentTabHost(Context context) {
        this(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        this.mTabWidget = new LinearLayout(context);
        addView(this.mTabWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setup(FragmentManager fragmentManager) {
        this.mFragmentManager = fragmentManager;
    }

    public void addTabSpec(final TabSpec tabSpec) {
        // The index is taken before adding, so the first tab gets 0 and each tap listener keeps
        // its own position.
        final int index = this.mTabs.size();
        this.mTabs.add(tabSpec);
        tabSpec.indicatorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentTab(index);
            }
        });
        // Width 0 with weight 1 splits the row evenly; four tabs each get a quarter.
        this.mTabWidget.addView(tabSpec.indicatorView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /** Builds the pager of the tabs added so far. */
    public void initViewPager() {
        this.mViewPager = new ViewPager(getContext());
        // The pager needs a view id, which FragmentPagerAdapter uses as the container of the
        // fragments it adds and in their tags.
        this.mViewPager.setId(View.generateViewId());
        this.mViewPager.setAdapter(new FragmentPagerAdapter(this.mFragmentManager) {
            @Override
            public Fragment getItem(int position) {
                // Position n is the n-th tab added.
                return mTabs.get(position).fragment;
            }

            @Override
            public int getCount() {
                return mTabs.size();
            }
        });
        this.mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Height 0 with weight 1 gives the pager all the height left below the tab row.
        addView(this.mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCurrentTab(int index) {
        this.mViewPager.setCurrentItem(index);
        // select also runs here, so the indicators update even when the pager is already on that
        // page and may fire no page callback.
        select(index);
    }


    private void select(int index) {
        for (int i = 0; i < this.mTabs.size(); i++) {
            // Every indicator is reset on each pass: one ends selected for an index in range, none
            // for an index outside it.
            this.mTabs.get(i).indicatorView.setSelected(i == index);
            this.mTabs.get(i).indicatorView.setTypeface(null, i == index ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public void onChangeSkinType(int skinType) {
        for (TabSpec tab : this.mTabs) {
            // An indicator whose colour resource is 0 keeps its current colour.
            if (tab.indicatorView.textColorResId != 0) {
                tab.indicatorView.setTextColor(SkinManager.getColor(skinType, tab.indicatorView.textColorResId));
            }
        }
    }
}
