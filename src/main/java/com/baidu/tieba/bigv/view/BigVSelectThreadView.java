/*
 * Builds the thread picker as a multiple-choice list with a footer. setThreads appends each item
 * to mThreads and to the adapter in step, so list position i and mThreads index i always name the
 * same thread. getSelectedTids relies on that pairing to turn checked positions into thread ids.
 * One click listener serves both the close and submit buttons, so it must tell them apart by the
 * clicked view, which getCloseButton and getSubmitButton expose.
 */
package com.baidu.tieba.bigv.view;

import android.app.Activity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tieba.R;
import com.baidu.tieba.bigv.data.BigVThreadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The thread picker's screen: a checkable list of threads that grows page by page, a footer saying
 * whether more are loading, the count already in the module, and close and submit buttons.
 */
public class BigVSelectThreadView {
    private final Activity mActivity;
    private final View mRootView;
    private final View mCloseButton;
    private final View mSubmitButton;
    private final BdListView mListView;
    private final TextView mFooter;
    private final ArrayAdapter<String> mAdapter;
    /**
     * Thread data in adapter order; it only grows, so it holds every page loaded so far.
     */
    private final List<BigVThreadItem> mThreads = new ArrayList<>();

    public BigVSelectThreadView(Activity activity) {
        this.mActivity = activity;
        activity.setContentView(R.layout.bigv_select_thread_activity);
        this.mRootView = activity.findViewById(R.id.bigv_select_root);
        this.mCloseButton = activity.findViewById(R.id.bigv_select_close);
        this.mSubmitButton = activity.findViewById(R.id.bigv_select_submit);
        this.mListView = (BdListView) activity.findViewById(R.id.bigv_select_list);
        this.mFooter = new TextView(activity);
        // The footer is added before setAdapter, which older Android versions require. Because it
        // is added as not selectable, it can never be checked.
        this.mListView.addFooterView(this.mFooter, null, false);
        this.mAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_multiple_choice);
        // Multiple choice lets isItemChecked report each row independently.
        this.mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        this.mListView.setAdapter(this.mAdapter);
    }

    public View getRootView() {
        return this.mRootView;
    }

    public View getCloseButton() {
        return this.mCloseButton;
    }

    public View getSubmitButton() {
        return this.mSubmitButton;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.mCloseButton.setOnClickListener(listener);
        this.mSubmitButton.setOnClickListener(listener);
    }

    public void setOnSrollToBottomListener(BdListView.OnScrollToBottomListener listener) {
        this.mListView.setOnSrollToBottomListener(listener);
    }

    public void setHasAddCount(int count) {
        ((TextView) this.mActivity.findViewById(R.id.bigv_select_count)).setText(this.mActivity.getString(R.string.bigv_has_add_count, count));
    }

    /** Adds a page of threads below the ones shown. */
    public void setThreads(List<BigVThreadItem> threads) {
        // A null page is ignored, leaving the shown rows unchanged.
        if (threads == null) {
            return;
        }
        for (BigVThreadItem thread : threads) {
            this.mThreads.add(thread);
            this.mAdapter.add(thread.title);
        }
    }

    public List<String> getSelectedTids() {
        List<String> tids = new ArrayList<>();
        // Only thread indices are visited, so the footer row after the last thread is never
        // queried. For example, with three threads and rows 0 and 2 checked, the result is the
        // tids of threads 0 and 2, in that order.
        for (int i = 0; i < this.mThreads.size(); i++) {
            if (this.mListView.isItemChecked(i)) {
                tids.add(this.mThreads.get(i).tid);
            }
        }
        return tids;
    }

    public boolean isEmpty() {
        return this.mThreads.isEmpty();
    }

    public void showLoadingMore() {
        this.mFooter.setText(R.string.loading);
    }

    public void showNoMore() {
        this.mFooter.setText(R.string.list_no_more);
    }

    /**
     * Empty text leaves the footer row in place but blank.
     */
    public void onLoadFinished() {
        this.mFooter.setText("");
    }

    public void onChangeSkinType(int skinType) {
        // The root background comes from cp_bg_line_d for any skinType passed.
        this.mRootView.setBackgroundColor(this.mActivity.getResources().getColor(R.color.cp_bg_line_d));
    }
}
