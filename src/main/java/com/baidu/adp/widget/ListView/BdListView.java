package com.baidu.adp.widget.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.baidu.tbadk.core.view.PullRefreshView;

/**
 * A ListView that tells its listener when the last row comes into view.
 */
public class BdListView extends PreLoadListView {
    /** How far, in dp, a pull must go down to refresh. */
    private static final int PULL_DISTANCE = 60;
    private OnScrollToBottomListener mOnScrollToBottomListener;
    private OnScrollListener mOnScrollListener;
    private OnKeyboardStateListener mOnKeyboardStateListener;
    private PullRefreshView mPullView;
    private float mPullStartY = -1;

    public BdListView(Context context) {
        this(context, null);
    }

    public BdListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public BdListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && mOnScrollToBottomListener != null) {
                    mOnScrollToBottomListener.onScrollToBottom();
                }
                if (mOnScrollListener != null) {
                    mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
            }
        });
    }

    /** Puts the pull view over the first row: a pull down from the top past it refreshes. */
    public void setPullRefresh(PullRefreshView pullView) {
        this.mPullView = pullView;
        addHeaderView(pullView.getView());
    }

    /** Ends the refresh that a pull started. */
    public void completePullRefresh() {
        if (this.mPullView != null) {
            this.mPullView.done();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.mPullView != null && this.mPullView.isPullEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                this.mPullStartY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
            } else if (event.getAction() == MotionEvent.ACTION_UP && this.mPullStartY >= 0
                    && getFirstVisiblePosition() == 0 && event.getY() - this.mPullStartY >= PULL_DISTANCE * getResources().getDisplayMetrics().density) {
                this.mPullStartY = -1;
                this.mPullView.refresh();
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnSrollToBottomListener(OnScrollToBottomListener listener) {
        this.mOnScrollToBottomListener = listener;
    }

    /** A scroll listener set here hears the scrolls as well as the bottom listener. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        this.mOnScrollListener = listener;
    }

    public void setOnkbdStateListener(OnKeyboardStateListener listener) {
        this.mOnKeyboardStateListener = listener;
    }

    /**
     * The soft keyboard shrinks the list when it opens (-3) and gives the height back when it closes
     * (-2): a change of more than a quarter of the screen's height, more than a bar coming or going.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.mOnKeyboardStateListener != null && oldh > 0 && w == oldw && Math.abs(h - oldh) > getResources().getDisplayMetrics().heightPixels / 4) {
            this.mOnKeyboardStateListener.onKeyboardStateChanged(h < oldh ? -3 : -2);
        }
    }

    /** A page that names the list whose pictures load ahead. */
    public interface PreLoadListViewCallback {
        PreLoadListView onGetPreLoadListView();
    }

    public interface OnKeyboardStateListener {
        void onKeyboardStateChanged(int state);
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }
}
