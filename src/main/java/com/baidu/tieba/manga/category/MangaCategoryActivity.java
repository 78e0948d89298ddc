/*
 * Shows the cartoons of one category in a pull-to-refresh list with a load-more footer. onCreate
 * reads the category id and name from the intent, sets up the navigation bar and creates the data
 * model with its callback. It then builds the views and starts the first load. showNoDataView and
 * showListView are final and package-visible, and each hides the other's view. Skin changes
 * repaint the container, the bars, the adapter rows and the footer.
 */
package com.baidu.tieba.manga.category;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoDataView;
import com.baidu.tbadk.core.view.NoDataViewFactory;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tieba.R;

public class MangaCategoryActivity extends BaseActivity<MangaCategoryActivity> {
    private String categoryName;
    MangaCategoryModel categoryDataModel;
    MangaCategoryAdapter listAdapter;
    BdListView listView;
    TextView loadMoreView;
    private NoNetworkView noNetworkView;
    private int categoryId;
    LinearLayout contentContainer;
    private NavigationBar navigationBar;
    private NoDataView mNoDataView;
    /**
     * Used as the no-data image size when that view is first created.
     */
    private final int noDataImageSize = 140;
    /**
     * Height given to the loading view that covers the container during a refresh.
     */
    private final int loadingViewHeight = 400;
    /**
     * Nothing in this class sets it; loadData reads it to skip a refresh while one is running.
     */
    boolean isLoading = false;
    boolean isDataLoaded = false;
    private PullRefreshView mPullView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created before initViews, which attaches it to the list.
        this.listAdapter = new MangaCategoryAdapter(getPageContext());
        Intent intent = getIntent();
        // A missing "category_id" extra gives 0, and the id must be read before initDataModel
        // passes it to the model.
        this.categoryId = intent.getIntExtra("category_id", 0);
        this.categoryName = intent.getStringExtra("category_name");
        setContentView(R.layout.category_activity_layout);
        this.navigationBar = (NavigationBar) findViewById(R.id.top_tip_ll);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(this.categoryName);
        initDataModel();
        initViews();
        // loadData needs the model from initDataModel and the container from initViews, so these
        // three calls must keep this order.
        loadData();
        TiebaStatic.log("c11119");
    }

    private void initViews() {
        this.contentContainer = (LinearLayout) findViewById(R.id.category_container);
        this.noNetworkView = (NoNetworkView) findViewById(R.id.view_no_network);
        this.listView = (BdListView) findViewById(R.id.category_list_view);
        this.listView.setAdapter(this.listAdapter);
        this.mPullView = new PullRefreshView(getPageContext());
        this.mPullView.setListPullRefreshListener(new PullRefreshListener(this));
        this.listView.setPullRefresh(this.mPullView);
        this.listView.setOnSrollToBottomListener(new ScrollToBottomListener(this));
        // Inflated without a parent and added as a list footer, so it scrolls with the rows.
        this.loadMoreView = (TextView) getLayoutInflater().inflate(R.layout.load_more_view, null);
        this.listView.addFooterView(this.loadMoreView);
    }

    private void loadData() {
        if (!this.isLoading) {
            // The request starts before the loading view is shown, and the callback set in
            // initDataModel receives the result.
            this.categoryDataModel.refreshData();
            showLoadingView(this.contentContainer, true, this.loadingViewHeight);
        }
    }

    private void initDataModel() {
        this.categoryDataModel = new MangaCategoryModel(getUniqueId(), this.categoryId);
        this.categoryDataModel.setDataCallback(new CategoryDataCallback(this));
    }

    final void showNoDataView() {
        if (this.mNoDataView == null) {
            // The view is created once and reused afterwards.
            this.mNoDataView = NoDataViewFactory.createNoDataView(getPageContext().getPageActivity(), this.contentContainer, NoDataViewFactory.ImgOption.create(NoDataViewFactory.ImgType.NODATA, this.noDataImageSize), NoDataViewFactory.TextOption.create(R.string.manga_no_data_tip), null);
        }
        // The text option is set again on every call, including right after the view is created.
        this.mNoDataView.setTextOption(NoDataViewFactory.TextOption.create(R.string.manga_no_data_tip));
        this.mNoDataView.onChangeSkinType(getPageContext(), TbadkCoreApplication.getInst().getSkinType());
        hideListView();
        // The list is hidden while the no-data view is shown, and showListView reverses this.
        this.mNoDataView.setVisibility(View.VISIBLE);
    }

    private void hideNoDataView() {
        if (this.mNoDataView != null) {
            this.mNoDataView.setVisibility(View.GONE);
        }
    }

    final void showListView() {
        hideNoDataView();
        if (this.listView != null) {
            this.listView.setVisibility(View.VISIBLE);
        }
    }

    private void hideListView() {
        if (this.listView != null) {
            this.listView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Skin type 1 selects night mode, and any other value selects day mode.
        getLayoutMode().setNightMode(skinType == 1);
        getLayoutMode().onModeChanged(this.contentContainer);
        this.navigationBar.onChangeSkinType(getPageContext(), skinType);
        this.noNetworkView.onChangeSkinType(getPageContext(), skinType);
        // Notifying the adapter redraws the rows so they pick up the new skin.
        this.listAdapter.notifyDataSetChanged();
        if (this.loadMoreView != null) {
            SkinManager.setViewTextColor(this.loadMoreView, R.color.cp_cont_c);
            SkinManager.setBackgroundColor(this.loadMoreView, R.color.cp_bg_line_d);
        }
    }
}
