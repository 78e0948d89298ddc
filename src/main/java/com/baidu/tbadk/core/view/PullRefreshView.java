package com.baidu.tbadk.core.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;

/**
 * The head of a list that refreshes when pulled down (BdListView.setPullRefresh): it shows a line
 * while the refresh runs and tells its listener that the pull happened.
 */
public class PullRefreshView {
    private final LinearLayout mHead;
    private final TextView mView;
    private ListPullRefreshListener mListener;
    private boolean mPullEnabled = true;

    public interface ListPullRefreshListener {
        void onListPullRefresh(boolean isPulled);
    }

    public PullRefreshView(TbPageContext<?> pageContext) {
        this.mView = new TextView(pageContext.getPageActivity());
        this.mView.setGravity(Gravity.CENTER);
        this.mView.setText(R.string.pull_refreshing);
        this.mView.setVisibility(View.GONE);
        // The line sits in a holder, so the head takes no height while the line is gone.
        this.mHead = new LinearLayout(pageContext.getPageActivity());
        this.mHead.addView(this.mView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return this.mHead;
    }

    public void setListPullRefreshListener(ListPullRefreshListener listener) {
        this.mListener = listener;
    }

    public void refresh() {
        this.mView.setVisibility(View.VISIBLE);
        if (this.mListener != null) {
            this.mListener.onListPullRefresh(true);
        }
    }

    public void done() {
        this.mView.setVisibility(View.GONE);
    }

    /** While off, a pull does not refresh. */
    public void setPullEnabled(boolean enabled) {
        this.mPullEnabled = enabled;
    }

    public boolean isPullEnabled() {
        return this.mPullEnabled;
    }

    public void changeSkinType(int skinType) {
        this.mView.setTextColor(com.baidu.tbadk.core.util.SkinManager.getColor(skinType, R.color.cp_cont_d));
    }
}
