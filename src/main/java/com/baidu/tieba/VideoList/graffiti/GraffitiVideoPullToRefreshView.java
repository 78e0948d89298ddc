/*
 * Horizontal pull-to-refresh strip of graffiti items for one thread and forum. renderThreads trims
 * the given list to a maximum count and appends a placeholder when more items exist. It then
 * reuses or creates GraffitiItemView rows inside one horizontal LinearLayout, and keeps itemViews
 * and that layout's children in the same order. During construction the view registers four
 * message listeners and a refresh listener, each built with a reference to this view; the
 * package-visible fields and indexOfUid and indexOfGid can be reached from those helper classes.
 * Left pull stays off until setLeftPullToRefreshEnabled turns it on, and after that the mode
 * follows the list size.
 */
package com.baidu.tieba.VideoList.graffiti;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.tbadk.core.data.GraffitiData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.widget.pulltorefresh.library.PullToRefreshBase;
import com.baidu.tbadk.widget.pulltorefresh.library.PullToRefreshHorizontalScrollView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GraffitiVideoPullToRefreshView extends PullToRefreshHorizontalScrollView {
    private View.OnClickListener drawClickListener;
    String mForumId;
    final Handler mHandler = new Handler();
    String mThreadId;
    private LinearLayout contentLayout;
    int fromType;
    boolean hasMore = true;
    /**
     * Index i of this list is the view at index i of contentLayout; renderThreads depends on this
     * when it removes trailing views by position.
     */
    private final ArrayList<GraffitiItemView> itemViews = new ArrayList<>();
    private int itemLayoutId = R.layout.graffiti_item_view;
    private final GraffitiItemView.ItemCallback itemListener = new GraffitiItemCallback(this);
    private final CustomMessageListener sortListener = new GraffitiSortListener(this, 2016451);
    private final CustomMessageListener praiseListener = new GraffitiPraiseListener(this, 2016444);
    private final CustomMessageListener forumListener = new GraffitiForumListener(this, 2001421);
    private CustomMessageListener threadDeleteListener = new GraffitiThreadDeleteListener(this, 2016453);
    private final PullToRefreshBase.OnRefreshListener refreshListener = new GraffitiRefreshListener(this);
    final Runnable mRunnable = new GraffitiDelayedRunnable(this);

    public GraffitiVideoPullToRefreshView(Context context) {
        super(context);
        initView(context);
    }

    public GraffitiVideoPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setThreadAndForum(String threadId, String forumId, int from) {
        this.mThreadId = threadId;
        this.mForumId = forumId;
        this.fromType = from;
    }

    public void setFrom(int from) {
    }

    public void setDrawClickListener(View.OnClickListener listener) {
        this.drawClickListener = listener;
    }

    boolean dataLoaded = false;
    com.baidu.adp.base.PageContext<?> messageManager;

    List<GraffitiData> threadList = null;
    /**
     * Maximum number of items shown, replaced by maxCount on every renderThreads call;
     * updateRefreshMode also compares the list size against it.
     */
    int pageSize = 6;

    private void initView(Context context) {
        // The four message listeners are registered on the page context obtained from the
        // construction context.
        this.messageManager = com.baidu.adp.base.PageContextUtil.fromContext(context);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        this.contentLayout = new LinearLayout(context);
        // Items sit in one horizontal row sized to its content, with ds6 padding on the left and
        // ds30 on the right.
        this.contentLayout.setPadding(context.getResources().getDimensionPixelSize(R.dimen.ds6), 0, context.getResources().getDimensionPixelSize(R.dimen.ds30), 0);
        this.contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        this.contentLayout.setOrientation(0);
        addView(this.contentLayout);
        setOnRefreshListener(this.refreshListener);
        this.messageManager.registerListener(this.sortListener);
        this.messageManager.registerListener(this.praiseListener);
        this.messageManager.registerListener(this.forumListener);
        this.messageManager.registerListener(this.threadDeleteListener);
        ((HorizontalScrollView) getRefreshableView()).setOnTouchListener(this.scrollTouchListener);
        if (getFooterLayout() != null) {
            getFooterLayout().setTextSize(getResources().getDimensionPixelSize(R.dimen.ds18));
        }
        // mSkinType starts at 3, so this call always applies skin 1 to the footer; itemViews is
        // still empty at this point.
        onChangeSkinType(1);
    }

    public boolean leftPullEnabled = false;

    private final View.OnTouchListener scrollTouchListener = new GraffitiScrollTouchListener(this);

    public void setLeftPullToRefreshEnabled(boolean enabled) {
        this.leftPullEnabled = enabled;
        // Pulling from the end is the only pull direction this class ever enables.
        setMode(enabled ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
    }

    public void setThreadList(List<GraffitiData> threadList) {
        // Shows at most six items and always appends the placeholder.
        renderThreads(threadList, true, 6);
    }

    /**
     * Example: with 10 items, hasMore true and maxCount 6, the list holds 6 items plus one type-2
     * placeholder, so newCount is 7. If 9 views exist, views 7 and 8 are dropped and views 0 to 6
     * are reused with the new data.
     */
    public void renderThreads(List<GraffitiData> threadList, boolean hasMore, int maxCount) {
        this.threadList = threadList;
        this.dataLoaded = true;
        this.hasMore = hasMore;
        this.pageSize = maxCount;
        List<GraffitiData> list = new ArrayList();
        if (!ListUtils.isEmpty(threadList)) {
            // The elements are copied into a new list, so adding the placeholder never touches the
            // caller's list.
            list.addAll(threadList.subList(0, Math.min(maxCount, threadList.size())));
        }
        if (hasMore) {
            // trailing item of type 2 stands for the "more" entry
            GraffitiData threadData = new GraffitiData();
            threadData.setType(2);
            list.add(threadData);
        }
        int oldCount = ListUtils.getCount(this.itemViews);
        int newCount = ListUtils.getCount(list);
        GraffitiItemView itemView;
        if (oldCount > newCount) {
            List<GraffitiItemView> toRemove = new ArrayList();
            for (int i = newCount; i < oldCount; i++) {
                toRemove.add((GraffitiItemView) this.itemViews.get(i));
            }
            this.itemViews.removeAll(toRemove);
            // Both removals cover the same index range, which keeps itemViews and contentLayout
            // aligned.
            this.contentLayout.removeViews(newCount, oldCount - newCount);
        }
        for (int i2 = 0; i2 < newCount; i2++) {
            GraffitiData threadData = (GraffitiData) ListUtils.getItem(list, i2);
            itemView = (GraffitiItemView) ListUtils.getItem(this.itemViews, i2);
            // setHasMore is called only when a view is created; reused views keep the value they
            // were created with.
            if (itemView != null) {
                itemView.setData(threadData);
            } else {
                itemView = new GraffitiItemView(getContext(), this.itemLayoutId);
                itemView.setData(threadData);
                itemView.setHasMore(hasMore);
                this.contentLayout.addView(itemView.getView());
                this.itemViews.add(itemView);
            }
            // Callbacks and the thread and forum ids are applied again on every pass, so changes
            // made through setDrawClickListener or setThreadAndForum reach reused views on the
            // next render.
            itemView.setItemCallback(this.itemListener);
            itemView.setDrawClickListener(this.drawClickListener);
            itemView.setThreadAndForum(this.mThreadId, this.mForumId, this.fromType);
            itemView.getView().setVisibility(View.VISIBLE);
        }
        // The untrimmed list is passed here, so the mode reflects the full count received rather
        // than the count shown.
        updateRefreshMode(threadList);
    }

    private int mSkinType = 3;

    /**
     * Updates the items and the footer only when the skin type changes; the footer gets the same
     * color resource whatever the skin.
     */
    public void onChangeSkinType(int skinType) {
        if (this.mSkinType != skinType) {
            Iterator it = this.itemViews.iterator();
            while (it.hasNext()) {
                GraffitiItemView itemView = (GraffitiItemView) it.next();
                if (itemView != null) {
                    itemView.onChangeSkinType(skinType);
                }
            }
            if (getFooterLayout() != null) {
                getFooterLayout().setTextColor(getResources().getColor(R.color.cp_cont_c_1));
            }
            this.mSkinType = skinType;
        }
    }

    private void updateRefreshMode(List<GraffitiData> list) {
        if (this.leftPullEnabled) {
            // With pageSize 6, a list of 4 disables pulling and a list of 6 or more enables it;
            // nothing changes while leftPullEnabled is false.
            if (ListUtils.getCount(list) < this.pageSize) {
                setMode(PullToRefreshBase.Mode.DISABLED);
            } else {
                setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            }
        }
    }

    // returns -1 for an empty list, -2 when no item matches
    final int indexOfUid(long userId, List<GraffitiData> list) {
        // A match needs type 1, a positive gid and uid, and a uid equal to userId; null entries
        // are skipped.
        if (ListUtils.isEmpty(list)) {
            return -1;
        }
        int N = list.size();
        for (int i = 0; i < N; i++) {
            GraffitiData thread = (GraffitiData) list.get(i);
            if (!(thread == null || thread.getType() != 1 || thread.getGid() <= 0 || thread.getUid() <= 0 || thread.getUid() != userId)) {
                return i;
            }
        }
        return -2;
    }

    // returns -1 for an empty list, -2 when no item matches
    final int indexOfGid(long gid, List<GraffitiData> list) {
        if (ListUtils.isEmpty(list)) {
            return -1;
        }
        int N = list.size();
        for (int i = 0; i < N; i++) {
            GraffitiData thread = (GraffitiData) list.get(i);
            // Same rule without the uid check: the entry must have type 1 and a positive gid equal
            // to the one given.
            if (!(thread == null || thread.getType() != 1 || thread.getGid() <= 0 || thread.getGid() != gid)) {
                return i;
            }
        }
        return -2;
    }

    public void setItemLayoutId(int itemLayoutId) {
        // Only item views created after this call use the new layout; existing views keep theirs.
        this.itemLayoutId = itemLayoutId;
    }
}
