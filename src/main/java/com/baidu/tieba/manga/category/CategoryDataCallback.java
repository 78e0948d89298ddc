package com.baidu.tieba.manga.category;

import com.baidu.tieba.R;

import java.util.List;

/**
 * A page of the category arrived: the first page replaces the rows (none: the no-data view), a
 * later one adds to them; the footer says whether more can come.
 */
class CategoryDataCallback implements MangaCategoryModel.DataCallback {
    private final MangaCategoryActivity activity;

    CategoryDataCallback(MangaCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(boolean isRefresh, List<CartoonData> cartoons, boolean hasMore, int error, String errorString) {
        this.activity.isLoading = false;
        this.activity.hideLoadingView(this.activity.contentContainer);
        this.activity.listView.completePullRefresh();
        if (error != 0) {
            this.activity.showToast(errorString);
            return;
        }
        this.activity.isDataLoaded = true;
        this.activity.listAdapter.setData(cartoons, !isRefresh);
        if (this.activity.listAdapter.getCount() == 0) {
            this.activity.showNoDataView();
        } else {
            this.activity.showListView();
        }
        this.activity.loadMoreView.setText(hasMore ? R.string.manga_load_more : R.string.manga_no_more);
    }
}
