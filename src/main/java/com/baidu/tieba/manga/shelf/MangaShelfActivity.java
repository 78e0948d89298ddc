package com.baidu.tieba.manga.shelf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.tabHost.FragmentTabHost;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;
import com.baidu.tbadk.mainTab.TabInfo;
import com.baidu.tieba.R;

/**
 * Shelf screen with two ShelfListFragment tabs: followed books (type 1) and downloads (type 2).
 */
public class MangaShelfActivity extends BaseFragmentActivity {
    private ShelfListFragment attentionFragment;
    private ShelfListFragment downloadFragment;
    private NavigationBar navigationBar;
    private FragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.shelf_activity_layout);
        this.navigationBar = (NavigationBar) findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.shelf_title);
        initTabs();
    }

    private void initTabs() {
        this.tabHost = (FragmentTabHost) findViewById(R.id.tab_main_host);
        // Tabs are added after setup and before initViewPager. The attention tab is added first,
        // and index 0 is then selected.
        this.tabHost.setup(getSupportFragmentManager());
        this.attentionFragment = new ShelfListFragment();
        this.attentionFragment.setType(1);
        TabInfo cVar = new TabInfo();
        cVar.fragment = this.attentionFragment;
        cVar.textResId = R.string.shelf_attention_tab_title;
        addTab(cVar, createTabIndicator(getPageContext().getPageActivity()), null);
        this.downloadFragment = new ShelfListFragment();
        this.downloadFragment.setType(2);
        TabInfo cVar2 = new TabInfo();
        cVar2.fragment = this.downloadFragment;
        cVar2.textResId = R.string.shelf_download_tab_title;
        addTab(cVar2, createTabIndicator(getPageContext().getPageActivity()), null);
        this.tabHost.initViewPager();
        this.tabHost.setCurrentTab(0);
    }

    private FragmentTabIndicator createTabIndicator(Context context) {
        // Each tab inflates its own indicator, because one Android view cannot have two parents.
        return (FragmentTabIndicator) LayoutInflater.from(context).inflate(R.layout.emotion_manage_list_item, null);
    }

    private void addTab(TabInfo cVar, FragmentTabIndicator fragmentTabIndicator, String str) {
        // A null TabInfo adds no tab.
        if (cVar != null) {
            FragmentTabHost.TabSpec cVar2 = new FragmentTabHost.TabSpec();
            cVar2.fragment = cVar.fragment;
            fragmentTabIndicator.setText(cVar.textResId);
            // A non-empty str overrides the textResId text. Both callers pass null.
            if (!TextUtils.isEmpty(str)) {
                fragmentTabIndicator.setText(str);
            }
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches getDimension because it already
            // returns pixels.
            fragmentTabIndicator.setTextSize(0, getResources().getDimension(R.dimen.ds32));
            fragmentTabIndicator.textColorResId = R.color.validate_item_user_name;
            cVar2.indicatorView = fragmentTabIndicator;
            this.tabHost.addTabSpec(cVar2);
        }
    }

    @Override
    protected void onChangeSkinType(int i) {
        // Re-tints the navigation bar and tabs for the new skin.
        this.navigationBar.onChangeSkinType(getPageContext(), i);
        this.tabHost.onChangeSkinType(i);
    }
}
