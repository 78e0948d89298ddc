/*
 * Receives forum search results for the forum search screen and drops any result whose keyword no
 * longer matches the activity's current searchKeyword.
 */
package com.baidu.tieba.ecomm.activity;

import com.baidu.tieba.ecomm.data.EcommHotForumInfoData;
import com.baidu.tieba.ecomm.model.SearchForumModel;

/**
 * Shows the forums found for the text still typed; none found shows the no-data text.
 */
class ForumSearchCallback implements SearchForumModel.SearchCallback {
    private final EcommForumSearchActivity activity;

    ForumSearchCallback(EcommForumSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearched(String keyword, EcommHotForumInfoData result, String error) {
        // Stale replies are skipped: if the user typed "ab" and then "abc", the reply for "ab" is
        // ignored.
        if (keyword == null || !keyword.equals(this.activity.searchKeyword)) {
            return;
        }
        // A null result, a null list and an empty list all count as nothing found.
        if (result == null || result.getForum_list() == null || result.getForum_list().isEmpty()) {
            this.activity.ecommForumSearchView.showNoDataView();
        } else {
            this.activity.ecommForumSearchView.setForums(result.getForum_list());
        }
    }
}
