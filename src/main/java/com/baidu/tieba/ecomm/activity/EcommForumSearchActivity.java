/*
 * Forum search screen. searchForum takes a keyword and waits 300 ms of quiet before a runnable
 * runs the search, while SearchForumModel reports results to a ForumSearchCallback. Choosing a hot
 * forum asks HotForumModel for that forum, with its own callback. findBlindForum matches ids
 * against the EcommIdentForum list passed in the intent.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.EcommIdentForum;
import com.baidu.tieba.ecomm.data.EcommHotForumInfoData;
import com.baidu.tieba.ecomm.model.HotForumModel;
import com.baidu.tieba.ecomm.model.SearchForumModel;
import com.baidu.tieba.ecomm.view.EcommForumSearchView;

import java.util.ArrayList;
import java.util.Iterator;

public class EcommForumSearchActivity extends BaseActivity<EcommForumSearchActivity> {
    SearchForumModel ecommSearchForumViewModel = null;
    private HotForumModel ecommHotForumListViewModel = null;
    private ArrayList<EcommIdentForum> blindForums = null;
    EcommForumSearchView ecommForumSearchView;
    String searchKeyword;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.ecommForumSearchView = new EcommForumSearchView(this);
        setContentView(this.ecommForumSearchView);
        this.ecommSearchForumViewModel = new SearchForumModel();
        this.ecommSearchForumViewModel.setSearchCallback(new ForumSearchCallback(this));
        this.ecommHotForumListViewModel = new HotForumModel(this);
        // This is null when the intent has no such extra, and findBlindForum returns null in that
        // case.
        this.blindForums = getIntent().getParcelableArrayListExtra("blind_fourm_ids");
    }

    /**
     * A linear scan that returns the first entry whose forum id equals forumId, or null when there
     * is no match.
     */
    public EcommIdentForum findBlindForum(int forumId) {
        if (this.blindForums != null) {
            Iterator<EcommIdentForum> it = this.blindForums.iterator();
            while (it.hasNext()) {
                EcommIdentForum ecommIdentForum = it.next();
                if (forumId == ecommIdentForum.getForum_id()) {
                    return ecommIdentForum;
                }
            }
        }
        return null;
    }

    public void searchForum(String keyword) {
        // A search is scheduled only for a different keyword or when no result is held yet. The
        // keyword is stored only while the network is up, so an offline attempt is tried again on
        // the next call.
        if (this.searchKeyword == null || !this.searchKeyword.equals(keyword) || this.ecommSearchForumViewModel.getSearchResult() == null) {
            if (NetworkUtils.isNetworkAvailable()) {
                this.searchKeyword = keyword;
                // The pending runnable is removed before the new one is posted, so calls less than
                // 300 ms apart cancel the earlier one. Only one search runs, 300 ms after the last
                // call.
                this.mHandler.removeCallbacks(this.searchRunnable);
                this.mHandler.postDelayed(this.searchRunnable, 300L);
                return;
            }
            this.ecommForumSearchView.showNoDataView();
        }
    }

    private final Runnable searchRunnable = new ForumSearchRunnable(this);

    public void selectHotForum(EcommHotForumInfoData.Forum forum) {
        this.ecommHotForumListViewModel.requestForum(forum.getForum_id(), new HotForumSelectCallback(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.ecommForumSearchView.onChangeSkinType(i);
    }

    public String getSearchText() {
        return this.ecommForumSearchView.getSearchText();
    }
}
