/*
 * Hosts the manga shelf screen: a navigation bar with a back button and a title, above a
 * FragmentTabHost with two ShelfListFragment tabs. One tab is set to TYPE_FOLLOWED and the other
 * to TYPE_DOWNLOADED. onCreate inflates the layout and then calls initTabs, which builds each
 * fragment, wraps it in a TabInfo and passes it through addTab to the host. Skin changes are
 * forwarded to both the navigation bar and the tab host.
 */
package com.baidu.tieba.manga.shelf;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.tabHost.FragmentTabHost;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.mainTab.FragmentTabIndicator;
import com.baidu.tbadk.mainTab.TabInfo;
import com.baidu.tieba.R;

public class MangaShelfActivity extends BaseFragmentActivity {
    /**
     * Both fragments are created in initTabs and are also held by the tab host; they are null
     * before onCreate runs.
     */
    private ShelfListFragment attentionFragment;
    private ShelfListFragment downloadFragment;
    private NavigationBar navigationBar;
    private FragmentTabHost tabHost;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.shelf_activity_layout);
        // Must come after setContentView, because findViewById searches the layout inflated there.
        this.navigationBar = (NavigationBar) findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.shelf_title);
        // Runs last because it also looks up views in the layout set above.
        initTabs();
    }

    private void initTabs() {
        this.tabHost = (FragmentTabHost) findViewById(R.id.tab_main_host);
        // The host receives the fragment manager here, before either tab is added.
        this.tabHost.setup(getSupportFragmentManager());
        this.attentionFragment = new ShelfListFragment();
        // The type is set on the fragment before the fragment is handed to the tab host.
        this.attentionFragment.setType(ShelfListFragment.TYPE_FOLLOWED);
        TabInfo attentionTab = new TabInfo();
        attentionTab.fragment = this.attentionFragment;
        attentionTab.textResId = R.string.shelf_attention_tab_title;
        // Tabs take positions in call order, so the followed tab is 0 and the downloaded tab is 1.
        addTab(attentionTab, createTabIndicator(getPageContext().getPageActivity()), null);
        this.downloadFragment = new ShelfListFragment();
        this.downloadFragment.setType(ShelfListFragment.TYPE_DOWNLOADED);
        TabInfo downloadTab = new TabInfo();
        downloadTab.fragment = this.downloadFragment;
        downloadTab.textResId = R.string.shelf_download_tab_title;
        addTab(downloadTab, createTabIndicator(getPageContext().getPageActivity()), null);
        // initViewPager runs only after both tabs are added, and setCurrentTab(0) then selects the
        // followed tab.
        this.tabHost.initViewPager();
        this.tabHost.setCurrentTab(0);
    }

    private FragmentTabIndicator createTabIndicator(Context context) {
        // Each tab gets a fresh indicator, inflated with no parent; the cast needs the root of
        // this layout to be a FragmentTabIndicator, or a ClassCastException is thrown.
        return (FragmentTabIndicator) LayoutInflater.from(context).inflate(R.layout.emotion_manage_list_item, null);
    }

    private void addTab(TabInfo tabInfo, FragmentTabIndicator fragmentTabIndicator, String text) {
        // A null tabInfo is ignored and no tab is added.
        if (tabInfo != null) {
            FragmentTabHost.TabSpec tabSpec = new FragmentTabHost.TabSpec();
            tabSpec.fragment = tabInfo.fragment;
            fragmentTabIndicator.setText(tabInfo.textResId);
            // A non-empty text overrides the textResId text. Both callers pass null.
            if (!TextUtils.isEmpty(text)) {
                fragmentTabIndicator.setText(text);
            }
            // TypedValue.COMPLEX_UNIT_PX matches getDimension because it already returns pixels.
            fragmentTabIndicator.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.ds32));
            // The color is kept on the indicator as a resource id in a field rather than being
            // applied here.
            fragmentTabIndicator.textColorResId = R.color.validate_item_user_name;
            tabSpec.indicatorView = fragmentTabIndicator;
            this.tabHost.addTabSpec(tabSpec);
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Uses the navigationBar and tabHost set during onCreate.
        this.navigationBar.onChangeSkinType(getPageContext(), skinType);
        this.tabHost.onChangeSkinType(skinType);
    }
}
