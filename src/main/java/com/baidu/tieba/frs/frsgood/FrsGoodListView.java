/*
 * Builds the good tab's list screen and gives the fragment one interface to drive it. The
 * constructor inflates the list layout, finds the navigation bar in the activity's view, attaches
 * the pull-refresh header and the footer, and creates Adapter, which assembles the row adapters.
 * The fragment then sets its listeners, feeds rows through setThreadData, and moves the footer
 * between loading, load more, no more and hidden. The footer also gates paging: reaching the
 * bottom asks the fragment for more only while the footer is visible. prepareMenu builds the
 * long-press menu and showMenu shows it, in that order.
 */
package com.baidu.tieba.frs.frsgood;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.widget.ListView.AbsDelegateAdapter;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.adp.widget.ListView.OnAdapterItemClickListener;
import com.baidu.adp.widget.ListView.OnAdapterItemLongClickListener;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.PullRefreshView;
import com.baidu.tieba.R;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsAdapterCreator;
import com.baidu.tieba.frs.FrsAdapterCreatorHolder;
import com.baidu.tieba.frs.FrsBaseAdapter;
import com.baidu.tieba.frs.FrsDelegateAdapter;
import com.baidu.tieba.frs.ThreadChildClickListener;
import com.baidu.tieba.tbadkCore.FrsPageData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The list part of the good tab, made by its host before the tab's view: navigation bar, the
 * no-network bar, the pull-refresh header, the thread list and its footer (load more, no more).
 * Its rows are drawn by the forum lists' thread adapter (FrsAdapterCreatorHolder) and the
 * adapters the modules add on 2003008; reaching the bottom asks the tab for more.
 */
public class FrsGoodListView {
    private final BaseFragmentActivity mActivity;
    private final FrsGoodFragment mFragment;
    private final View mRootView;
    private final FrameLayout mListContainer;
    private final BdTypeListView mListView;
    private final NavigationBar mNavigationBar;
    private final NoNetworkView mNoNetworkView;
    private final PullRefreshView mPullRefreshView;
    private final TextView mFooter;
    private final Adapter mAdapter;
    private AbsListView.OnScrollListener mScrollListener;
    private ListMenuDialog.OnItemClickListener mMenuListener;
    private ListMenuDialog mMenu;

    public FrsGoodListView(BaseFragmentActivity activity, FrsGoodFragment fragment) {
        this.mActivity = activity;
        this.mFragment = fragment;
        this.mRootView = LayoutInflater.from(activity).inflate(R.layout.frs_good_list, null);
        // Looked up in the activity, not in this view, so the activity's content view must already
        // hold the navigation bar when this is built.
        this.mNavigationBar = (NavigationBar) activity.findViewById(R.id.frs_good_navigation_bar);
        this.mNoNetworkView = (NoNetworkView) this.mRootView.findViewById(R.id.frs_good_no_network);
        this.mListContainer = (FrameLayout) this.mRootView.findViewById(R.id.frs_good_list_container);
        this.mListView = (BdTypeListView) this.mRootView.findViewById(R.id.frs_good_list);
        this.mPullRefreshView = new PullRefreshView(activity.getPageContext());
        this.mListView.setPullRefresh(this.mPullRefreshView);
        // Inflated against the list for its layout params but not attached by the inflater. It
        // starts hidden, so paging cannot trigger until the fragment shows a footer state.
        this.mFooter = (TextView) LayoutInflater.from(activity).inflate(R.layout.frs_good_footer, this.mListView, false);
        this.mListView.addFooterView(this.mFooter);
        this.mFooter.setVisibility(View.GONE);
        // The list keeps this single wrapper as its scroll listener, so a listener the fragment
        // sets later through setOnScrollListener is forwarded and bottom detection still runs.
        this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (FrsGoodListView.this.mScrollListener != null) {
                    FrsGoodListView.this.mScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (FrsGoodListView.this.mScrollListener != null) {
                    FrsGoodListView.this.mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The bottom is reached when first plus visible covers the item count; for
                // example, 5 + 6 against 11 items. This check runs on every scroll callback, so
                // onScrollToBottom may be called several times for one bottom while the footer
                // stays visible.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && FrsGoodListView.this.mFooter.getVisibility() == View.VISIBLE) {
                    FrsGoodListView.this.mFragment.onScrollToBottom();
                }
            }
        });
        // The page's unique id tags the adapter request message and binds the page adapters.
        this.mAdapter = new Adapter(this.mListView, activity.getPageContext(), activity.getUniqueId());
    }

    public View getRootView() {
        return this.mRootView;
    }

    /** The list, which loading and errors hide. */
    public View getContentView() {
        return this.mListView;
    }

    /** Where errors inside the list area go. */
    public ViewGroup getListContainer() {
        return this.mListContainer;
    }

    public BdListView getListView() {
        return this.mListView;
    }

    public NavigationBar getNavigationBar() {
        return this.mNavigationBar;
    }

    public Adapter getAdapter() {
        return this.mAdapter;
    }

    public void setNoNetworkListener(NoNetworkView.NetworkChangeListener listener) {
        this.mNoNetworkView.addNetworkChangeListener(listener);
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        this.mAdapter.setOnAdapterItemClickListener(listener);
    }

    public void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener listener) {
        this.mAdapter.setOnAdapterItemLongClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.mScrollListener = listener;
    }

    public void setPullRefreshListener(PullRefreshView.ListPullRefreshListener listener) {
        this.mPullRefreshView.setListPullRefreshListener(listener);
    }

    public void startPullRefresh() {
        // Jumps to the top first, so the pull-refresh header is in view for its refresh.
        this.mListView.setSelection(0);
        this.mPullRefreshView.refresh();
    }

    /** A pull refresh ended: its line goes. */
    public void setPullLoading(boolean loading) {
        // Only the end of a refresh is acted on; true is ignored.
        if (!loading) {
            this.mListView.completePullRefresh();
        }
    }

    /** A next page is on its way: the footer says so. */
    public void setPageLoading(boolean loading) {
        // Only true is acted on. The footer leaves the loading text through hideFooter,
        // showLoadMore or showNoMore.
        if (loading) {
            this.mFooter.setText(R.string.frs_loading);
            this.mFooter.setVisibility(View.VISIBLE);
        }
    }

    public void setLoading(boolean loading) {
        if (!loading) {
            this.mListView.completePullRefresh();
        }
    }

    public void refreshList() {
        this.mAdapter.notifyDataSetChanged();
    }

    public void hideFooter() {
        this.mFooter.setVisibility(View.GONE);
    }

    public void showNoMore() {
        this.mFooter.setText(R.string.frs_no_more);
        this.mFooter.setVisibility(View.VISIBLE);
    }

    public void showLoadMore() {
        this.mFooter.setText(R.string.frs_load_more);
        this.mFooter.setVisibility(View.VISIBLE);
    }

    /** Shows these rows (page pn; hasMore as the last reply said). */
    public void setThreadData(List<ListItemData> data, int pn, FrsPageData pageData, int hasMore) {
        // Rows and page data go to the adapter, which rebuilds its thread position map from them.
        this.mAdapter.setData(data, pageData);
    }

    /** The forum's name in the navigation bar. */
    public void setForumInfo(FrsPageData.Forum forum, FrsPageData.UserData userData) {
        // Without a forum name, the title stays as it was.
        if (forum != null && forum.getName() != null) {
            this.mNavigationBar.setTitleText(this.mActivity.getString(R.string.frs_good_nav_title, forum.getName()));
        }
    }

    /** The rows changed in place (a thread removed or updated). */
    public void updateListView() {
        // Sets the same rows again so the position map follows their current order. For example,
        // once the row at index 0 is removed, the thread that was keyed 2 is keyed 1.
        this.mAdapter.setData(this.mAdapter.mRows, this.mAdapter.mPageData);
    }

    /** A refreshed page is about to be shown: a pull refresh that was showing ends. */
    public void prepareRefresh() {
        this.mListView.completePullRefresh();
    }

    public void setListViewSelection(int position) {
        this.mListView.setSelection(position);
    }

    /** The first scroll of the list: an open long-press menu goes. */
    public void onScrollStarted() {
        // Nothing happens if no menu has been prepared yet.
        if (this.mMenu != null) {
            this.mMenu.dismiss();
        }
    }

    public void setMenuListener(ListMenuDialog.OnItemClickListener listener) {
        // Only menus made by later prepareMenu calls get this listener; a menu already made keeps
        // the one it was given.
        this.mMenuListener = listener;
    }

    /** Makes the long-press menu of a thread: open it, open it at the last read floor, open it from the start (a deleted thread: open only). */
    public void prepareMenu(ThreadData thread, boolean destroyed) {
        // Item positions are fixed: 0 opens the thread, 1 opens it at the last read floor, 2 opens
        // it from the start. A destroyed thread gets position 0 alone.
        String[] items = destroyed
                ? new String[]{this.mActivity.getString(R.string.frs_menu_open)}
                : new String[]{this.mActivity.getString(R.string.frs_menu_open), this.mActivity.getString(R.string.frs_menu_open_last_read), this.mActivity.getString(R.string.frs_menu_open_start)};
        // Each call makes a new dialog, which replaces the previous one held here.
        this.mMenu = new ListMenuDialog(this.mActivity, items);
        this.mMenu.setOnItemClickListener(this.mMenuListener);
    }

    public void showMenu() {
        if (this.mMenu != null) {
            this.mMenu.show();
        }
    }

    /** A screen opened from the menu came back with a change: the rows are redrawn. */
    public void onActionResult() {
        refreshList();
    }

    public void onChangeSkinType(int skinType) {
        this.mPullRefreshView.changeSkinType(skinType);
        this.mNoNetworkView.onChangeSkinType(this.mActivity.getPageContext(), skinType);
        // The rows are redrawn so each row adapter draws under the new skin.
        refreshList();
    }

    public void onDestroy() {
        if (this.mMenu != null) {
            this.mMenu.dismiss();
        }
    }

    /** Lets go of the rows. */
    public void release() {
        // An empty list with null page data also clears the thread position map.
        this.mAdapter.setData(new ArrayList<ListItemData>(), null);
    }

    /**
     * The rows of the list: the thread adapter and the adapters added on 2003008, each bound to
     * the page; it keeps which positions hold threads.
     */
    public static class Adapter {
        private final BdTypeListView mListView;
        /**
         * Row adapters in the order they are added to the list: the thread adapter first when one
         * exists, then those gathered from the message.
         */
        private final List<AbsDelegateAdapter> mAdapters = new ArrayList<>();
        /**
         * Maps row index to thread and is rebuilt by every setData; the indexes count rows of
         * mRows only.
         */
        private final HashMap<Integer, ThreadData> mPositionThreadMap = new HashMap<>();
        /**
         * Never null after setData, which replaces null with an empty list.
         */
        private List<ListItemData> mRows = new ArrayList<>();
        private FrsPageData mPageData;

        Adapter(BdTypeListView listView, TbPageContext<?> pageContext, com.baidu.adp.BdUniqueId pageId) {
            this.mListView = listView;
            FrsAdapterCreator creator = FrsAdapterCreatorHolder.creator.get();
            // With no creator registered, no thread adapter is added.
            if (creator != null) {
                this.mAdapters.add(creator.createThreadAdapter(pageContext, ThreadData.TYPE_NORMAL_THREAD, pageId));
            }
            AbsDelegateAdapterList extra = new AbsDelegateAdapterList();
            // Modules handling 2003008 add their adapters to the carried list, with the page id as
            // the message tag. Only adapters that are in the list when sendMessage returns are
            // used.
            CustomMessage<AbsDelegateAdapterList> message = new CustomMessage<>(2003008, extra);
            message.setTag(pageId);
            MessageManager.getInstance().sendMessage(message);
            this.mAdapters.addAll(extra);
            // Only FrsDelegateAdapter instances are bound to the page; other adapters are added
            // unbound.
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsDelegateAdapter) {
                    ((FrsDelegateAdapter<?, ?>) adapter).bindPage(pageContext, pageId);
                }
            }
            listView.addAdapters(this.mAdapters);
        }

        void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
            // Reaches every adapter, unlike the child click, display flag and CDN setters below,
            // which reach only FrsBaseAdapter instances.
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                adapter.setOnAdapterItemClickListener(listener);
            }
        }

        void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener listener) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                adapter.setOnAdapterItemLongClickListener(listener);
            }
        }

        public void setChildClickListener(ThreadChildClickListener listener) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsBaseAdapter) {
                    ((FrsBaseAdapter<?, ?>) adapter).setChildClickListener(listener);
                }
            }
        }

        public void setDisplayFlag(int displayFlag) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsBaseAdapter) {
                    ((FrsBaseAdapter<?, ?>) adapter).setDisplayFlag(displayFlag);
                }
            }
        }

        public void setFromCDN(boolean fromCDN) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsBaseAdapter) {
                    ((FrsBaseAdapter<?, ?>) adapter).setFromCDN(fromCDN);
                }
            }
        }

        public void setData(List<ListItemData> rows, FrsPageData pageData) {
            this.mRows = rows == null ? new ArrayList<ListItemData>() : rows;
            this.mPageData = pageData;
            this.mPositionThreadMap.clear();
            // Only ThreadData rows are mapped, by their index; for example, rows [thread A, lego
            // item, thread B] give {0: A, 2: B}.
            for (int i = 0; i < this.mRows.size(); i++) {
                if (this.mRows.get(i) instanceof ThreadData) {
                    this.mPositionThreadMap.put(i, (ThreadData) this.mRows.get(i));
                }
            }
            this.mListView.setData(this.mRows);
        }

        public void notifyDataSetChanged() {
            this.mListView.getTypeAdapter().notifyDataSetChanged();
        }

        public HashMap<Integer, ThreadData> getPositionThreadMap() {
            // Returns the live map, which the next setData clears and refills.
            return this.mPositionThreadMap;
        }

        /** The child click ids of a thread row: its activity link, its thread (reply count), its consume mark. */
        public int getLinkActionId() {
            // Equals the action id NormalThreadAdapter reports when a row's link view is tapped.
            return R.id.frs_thread_link;
        }

        public int getThreadActionId() {
            // A tap on a row's reply count reports this id.
            return R.id.frs_thread_reply_num;
        }

        public int getConsumeActionId() {
            return R.id.frs_thread_consume;
        }
    }
}
