/*
 * Shows a forum's thread list under a header view, loading pages through FrsGoodModelController
 * and extra threads through FrsGoodLoadMoreModel, and drawing both through a FrsGoodListView that
 * is handed in from outside. Loads start in reloadFrsData or onScrollToBottom, and results come
 * back through dataLoadListener.onLoadFinished. That callback copies the controller's FrsPageData
 * into frsPageData, picks the loading, content or error views, and pushes the filtered threads to
 * the list. The page counter mPn, the has-more value threadListType and the hasLoadedOnce switch
 * between full-screen and list-area states are shared by these paths. setListController must run
 * before onCreateView, which uses listController at once, while headerView exists only after
 * onCreateView. Message-bus listeners patch praise, follower counts and download states into the
 * loaded threads in place.
 */
package com.baidu.tieba.frs.frsgood;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.adp.widget.ListView.OnAdapterItemClickListener;
import com.baidu.adp.widget.ListView.OnAdapterItemLongClickListener;
import com.baidu.advert.app.AdvertAppEvents;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.BaseFragment;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.atomData.PhotoLiveActivityConfig;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PhotoLiveThreadData;
import com.baidu.tbadk.core.data.PraiseData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.dialog.ListMenuDialog;
import com.baidu.tbadk.core.util.AccountCheckUtil;
import com.baidu.tbadk.core.util.DisplaySettings;
import com.baidu.tbadk.core.util.HttpRequest;
import com.baidu.tbadk.core.util.PermissionUtil;
import com.baidu.tbadk.core.util.SaveImageHelper;
import com.baidu.tbadk.core.util.StatisticItem;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UrlRouter;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.core.view.NoNetworkView;
import com.baidu.tbadk.core.view.UserIconBox;
import com.baidu.tbadk.core.voice.VoiceManager;
import com.baidu.tbadk.coreExtra.message.UpdateAttentionMessage;
import com.baidu.tbadk.download.DownloadData;
import com.baidu.tbadk.download.DownloadMessage;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.frs.EmptyListItem;
import com.baidu.tieba.frs.FrsActivity;
import com.baidu.tieba.frs.FrsPageProvider;
import com.baidu.tieba.frs.FrsTabData;
import com.baidu.tieba.frs.FrsTabInfo;
import com.baidu.tieba.frs.TabSelectListener;
import com.baidu.tieba.frs.ThreadChildClickListener;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.recapp.RecAppContext;
import com.baidu.tieba.tbadkCore.FrsCommonImageLayout;
import com.baidu.tieba.tbadkCore.FrsLoadData;
import com.baidu.tieba.tbadkCore.FrsLoadListener;
import com.baidu.tieba.tbadkCore.FrsPageData;
import com.baidu.tieba.tbadkCore.FrsRequestState;
import com.baidu.tieba.tbadkCore.util.ReadThreadHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the list's preload callback, advert-app event sink, icon and image pool provider, voice
 * host and page provider, so the adapters and widgets it hosts call back into this one fragment.
 */
public class FrsGoodFragment extends BaseFragment implements BdListView.PreLoadListViewCallback, AdvertAppEvents.Listener, UserIconBox.IconPoolProvider, VoiceManager.VoiceHost, FrsPageProvider, RecAppContext, FrsCommonImageLayout.ImagePoolProvider {
    /**
     * Static, so it is shared by every instance of this fragment. onResume reads it once: when
     * true it clears it and starts a pull refresh in place of resuming the voice manager.
     */
    private static boolean isNeedRefreshOnResume = false;
    private String forumId;
    private String forumName;
    private com.baidu.adp.lib.pool.ObjectPool<TbImageView> userIconImagePool;
    private boolean isResumed;
    /**
     * Id of the thread whose praise last changed, set by praiseListener and cleared by
     * updatePraiseState once a thread with that id is found.
     */
    private String praiseThreadId;
    private FrsGoodModelController modelController;
    private FrsGoodHeaderView headerView;
    private FrsGoodLoadMoreModel loadMoreModel;
    private com.baidu.tieba.frs.gametab.GameTabTouchHelper gameTabHelper;
    private VoiceManager voiceManager;
    private com.baidu.tbadk.attention.AttentionTipController attentionHelper;
    public boolean isActive = false;
    private String fromSource = null;
    /**
     * Read from arguments or saved state under "flag". initUI turns any non-zero value into 1, and
     * clearForumCacheIfNeeded acts on 1 and then resets it to 0, so the cache clear runs at most
     * once per set.
     */
    private int mFlag = 0;
    /**
     * Current page number, starting at 1. onScrollToBottom raises it before a network load-more,
     * and onLoadFinished lowers it after a failed or empty load, but only while it is above 1.
     */
    private int mPn = 1;
    private boolean isGameFrs = false;
    private boolean hasPendingFlag = false;
    private boolean isPendingLoad = false;
    /**
     * Id of the long-pressed thread. openThreadWithPosition, openThreadDetail and menu item 0 do
     * nothing while it is null.
     */
    private String mThreadId = null;
    /**
     * True when the long-pressed thread has a non-empty click URL. It is passed as the last
     * createFromThreadCfg argument whenever a thread page is opened from the menu.
     */
    private boolean hasLink = false;
    /**
     * False until the first successful load. While false, loading and error states cover the root
     * view and hide the header; after that they cover only the list container.
     */
    private boolean hasLoadedOnce = false;
    protected FrsGoodListView listController = null;
    private final ThreadData nullThreadData = null;
    /**
     * Starts as an empty FrsPageData so that refreshListState and the listeners can call its
     * getters before any load. onLoadFinished replaces it with the controller's model.
     */
    private FrsPageData frsPageData = new FrsPageData();
    /**
     * Thread chosen by long press, kept so that onActivityResult codes 11011 and 11012 can open it
     * after another screen returns.
     */
    private ThreadData selectedThread = null;
    private boolean isScrolling = false;
    /**
     * Entry time taken from the "TibaStatic.StartTime" argument, or the current time. It is reset
     * to -1 after the op_frs_enter report, so that report is sent once per fragment.
     */
    public long enterStartTime = -1;
    public long initDuration = 0;
    public long loadDuration = 0;
    public long createTime = 0;
    public long createdAtMillis = -1;
    private boolean hasStartedScroll = false;
    private com.baidu.tbadk.perf.ScrollMonitor scrollTimer = null;
    /**
     * Copied from the page info's has-more value after each load; 0 means the server reports no
     * further pages. It stays -1 before the first load.
     */
    private int threadListType = -1;
    private int mTabId = 0;
    /**
     * Starts at 3, which marks that no skin has been applied yet. onPrimary applies the app skin
     * while it is still 3, and onChangeSkinType ignores calls in that state until both views
     * exist.
     */
    private int skinType = 3;
    private com.baidu.adp.lib.pool.ObjectPool<TbImageView> commonImagePool;
    /**
     * Any message triggers a non-pull reload. noNetworkListener posts one with a 500 ms delay when
     * the network comes back.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FrsGoodFragment.this.reloadFrsData(false);
        }
    };
    private TabSelectListener tabSwitchListener = new TabSelectListener() {
        public void init() {
        }

        public void onTabInfo(FrsTabInfo tabInfo) {
        }

        public void reset() {
        }

        // Stores the tab id that reloadFrsData passes to the controller. Without a network it
        // shows the list-area error and keeps the header, so the user can still switch tabs.
        public void onTabSelected(int tabId, int level, FrsTabData nowTabData) {
            FrsGoodFragment.this.mTabId = tabId;
            if (com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
                FrsGoodFragment.this.reloadFrsData(false);
            } else {
                FrsGoodFragment.this.showListNetError(null);
            }
        }
    };
    /**
     * Listens on command 2004004 for a ThreadData carrying new praise. Events without praise data
     * only record the id and change nothing else.
     */
    private CustomMessageListener praiseListener = new CustomMessageListener(2004004) {
        @Override
        public void onMessage(CustomResponsedMessage<?> message) {
            ThreadData threadData;
            if (message != null && (message.getData() instanceof ThreadData) && (threadData = (ThreadData) message.getData()) != null) {
                FrsGoodFragment.this.praiseThreadId = threadData.getId();
                if (!TextUtils.isEmpty(FrsGoodFragment.this.praiseThreadId) && threadData.getPraise() != null) {
                    FrsGoodFragment.this.updatePraiseState(threadData.getPraise().getIsLike());
                }
            }
        }
    };
    /**
     * Listens on command 2001115 for follow updates. Messages without a target uid are ignored; on
     * success the author's fan count and the follow tip are updated, and on failure any error
     * string is shown as a toast.
     */
    private CustomMessageListener attentionListener = new CustomMessageListener(2001115) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if ((customResponsedMessage instanceof UpdateAttentionMessage) && ((UpdateAttentionMessage) customResponsedMessage).getData() != null && (((UpdateAttentionMessage) customResponsedMessage).getData()).toUid != null) {
                if (((UpdateAttentionMessage) customResponsedMessage).getData().isSucc) {
                    FrsGoodFragment.this.updateThreadAttention((UpdateAttentionMessage) customResponsedMessage);
                    FrsGoodFragment.this.handleGodAttention((UpdateAttentionMessage) customResponsedMessage);
                } else if (((UpdateAttentionMessage) customResponsedMessage).getData().errorString != null) {
                    FrsGoodFragment.this.showToast(((UpdateAttentionMessage) customResponsedMessage).getData().errorString);
                }
            }
        }
    };
    /**
     * Receives the controller's load callbacks. Types 1 and 2 toggle pull and page spinners, type
     * 3 uses the general loading flag and resets the load-more model, and type 4 appends threads
     * without redrawing the whole page.
     */
    public final FrsLoadListener dataLoadListener = new FrsLoadListener() {
        private long startTime = 0;
        private long loadCost = 0;
        private long serverTime = 0;
        // Starts at 1 (failure). onLoadFinished sets it to 0 only for a non-null, successful
        // result, so a null result counts as a failure.
        private long errorFlag = 1;

        public void onLoadData(FrsLoadData loadCMData) {
        }

        @Override
        public void onLoadStart(int type) {
            // Taken in nanoseconds. On success loadCost becomes (nanoTime - startTime) / 1000000,
            // so 250,000,000 ns gives 250 ms.
            this.startTime = System.nanoTime();
            switch (type) {
                case 1:
                    FrsGoodFragment.this.listController.setPullLoading(true);
                    FrsGoodFragment.this.listController.refreshList();
                    break;
                case 2:
                    FrsGoodFragment.this.listController.setPageLoading(true);
                    FrsGoodFragment.this.listController.refreshList();
                    break;
                case 3:
                    FrsGoodFragment.this.listController.setLoading(true);
                    break;
            }
        }

        @Override
        public void onLoadFinished(int type, boolean needStopLoad, FrsRequestState.ResultData resultData) {
            if (resultData == null) {
                this.errorFlag = 1L;
            } else if (resultData.isSuccess) {
                // On success the adapter picks up the current display flag before any rows are
                // rebound.
                FrsGoodFragment.this.listController.getAdapter().setDisplayFlag(DisplaySettings.getInstance().getDisplayFlag());
                this.loadCost = 0L;
                this.serverTime = 0L;
                this.errorFlag = 0L;
            } else {
                this.errorFlag = 1L;
            }
            long uiStartTime = System.currentTimeMillis();
            // A type 3 load starts from a fresh load-more state, so an id cursor left over from an
            // earlier page cannot append stale threads.
            if (type == 3) {
                FrsGoodFragment.this.loadMoreModel.resetData();
            }
            FrsGoodFragment.this.listController.setLoading(false);
            // When the controller has no model, the previous frsPageData is kept, so the footer
            // logic below still has data to read.
            if (FrsGoodFragment.this.getModelController().getThreadListModel() != null) {
                FrsGoodFragment.this.frsPageData = FrsGoodFragment.this.getModelController().getThreadListModel();
            }
            FrsGoodFragment.this.threadListType = FrsGoodFragment.this.frsPageData.getPageInfo().getHasMore();
            // The footer depends on two things. If the server reports no more pages and no thread
            // ids remain, the footer is hidden for an empty list or shows "no more" otherwise; in
            // every other case it offers load-more. Example: hasMore 0, an empty id list and 20
            // threads gives showNoMore.
            if (FrsGoodFragment.this.threadListType == 0 && (FrsGoodFragment.this.frsPageData.getThreadIdList() == null || FrsGoodFragment.this.frsPageData.getThreadIdList().size() == 0)) {
                if (FrsGoodFragment.this.frsPageData.getThreadList() == null || FrsGoodFragment.this.frsPageData.getThreadList().size() == 0) {
                    FrsGoodFragment.this.listController.hideFooter();
                } else {
                    FrsGoodFragment.this.listController.showNoMore();
                }
            } else {
                FrsGoodFragment.this.listController.showLoadMore();
            }
            if (type == 4) {
                // Undoes the mPn increment made by onScrollToBottom when the append failed. For
                // example, page 3 goes back to 2, so the next scroll asks for page 3 again.
                if (this.errorFlag != 0 && FrsGoodFragment.this.mPn > 1) {
                    FrsGoodFragment.this.mPn--;
                }
                // filterThreads(false, ...) builds the appended list. A null result leaves both
                // frsPageData and the list unchanged.
                ArrayList<com.baidu.adp.widget.ListView.ListItemData> loadMoreDatas = FrsGoodFragment.this.loadMoreModel.filterThreads(false, FrsGoodFragment.this.frsPageData.getThreadList());
                if (loadMoreDatas != null) {
                    FrsGoodFragment.this.frsPageData.setThreadList(loadMoreDatas);
                    FrsGoodFragment.this.listController.setThreadData(loadMoreDatas, FrsGoodFragment.this.mPn, FrsGoodFragment.this.frsPageData, FrsGoodFragment.this.threadListType);
                }
            } else {
                switch (type) {
                    case 1:
                        FrsGoodFragment.this.listController.setPullLoading(false);
                        FrsGoodFragment.this.listController.refreshList();
                        break;
                    case 2:
                        FrsGoodFragment.this.listController.setPageLoading(false);
                        FrsGoodFragment.this.listController.refreshList();
                        break;
                }
                // Both branches show the header and list and hide the loading view. The error
                // branch below then overlays the right error view.
                if (FrsGoodFragment.this.hasLoadedOnce) {
                    FrsGoodFragment.this.restoreContentView();
                } else {
                    FrsGoodFragment.this.showContentView();
                }
                if (this.errorFlag != 0) {
                    // After a first success the error replaces only the list area and keeps the
                    // header usable; before it, the error covers the whole page.
                    if (FrsGoodFragment.this.hasLoadedOnce) {
                        FrsGoodFragment.this.showListNetError(resultData);
                    } else {
                        FrsGoodFragment.this.showNetRefreshError(resultData);
                    }
                } else {
                    FrsGoodFragment.this.hasLoadedOnce = true;
                    if (FrsGoodFragment.this.frsPageData != null) {
                        // Forum name and id are refreshed from the response here and again in
                        // refreshFrsDataView. Later thread opens and reports use them.
                        FrsGoodFragment.this.forumName = FrsGoodFragment.this.frsPageData.getForum().getName();
                        FrsGoodFragment.this.forumId = FrsGoodFragment.this.frsPageData.getForum().getId();
                        FrsGoodFragment.this.listController.setForumInfo(FrsGoodFragment.this.frsPageData.getForum(), FrsGoodFragment.this.frsPageData.getUserData());
                    }
                    if (FrsGoodFragment.this.frsPageData != null) {
                        FrsGoodFragment.this.frsPageData.prepareThreads();
                    }
                    FrsGoodFragment.this.headerView.setData(FrsGoodFragment.this.frsPageData);
                    this.loadCost = (System.nanoTime() - this.startTime) / 1000000;
                    if (resultData != null) {
                        this.serverTime = resultData.serverTime;
                    }
                    // A successful but empty page on a type 4 controller load shows a toast, rolls
                    // back mPn and reports timing. It then returns before refreshFrsDataView, so
                    // the list keeps its previous rows.
                    if (FrsGoodFragment.this.frsPageData != null && FrsGoodFragment.this.frsPageData.getThreadList() != null && FrsGoodFragment.this.frsPageData.getThreadList().size() == 0 && FrsGoodFragment.this.getModelController().getType() == 4) {
                        FrsGoodFragment.this.showToast(FrsGoodFragment.this.getPageContext().getString(R.string.frs_page_empty));
                        if (FrsGoodFragment.this.mPn > 1) {
                            FrsGoodFragment.this.mPn--;
                        }
                        if (FrsGoodFragment.this.enterStartTime > -1) {
                            long now = System.currentTimeMillis();
                            TiebaStatic.page("op_frs_enter", now - FrsGoodFragment.this.enterStartTime, FrsGoodFragment.this.getModelController().getLastRequestTime() - FrsGoodFragment.this.enterStartTime, FrsGoodFragment.this.getModelController().getFirstLoadTime(), FrsGoodFragment.this.getModelController().getSecondLoadTime(), now - FrsGoodFragment.this.getModelController().getCacheTime());
                            FrsGoodFragment.this.enterStartTime = -1L;
                        }
                        FrsGoodFragment.this.loadDuration = System.currentTimeMillis() - uiStartTime;
                        return;
                    } else if (FrsGoodFragment.this.frsPageData != null) {
                        // filterThreads(true, ...) replaces the thread list only when it returns
                        // at least one item. Otherwise the unfiltered list is drawn.
                        ArrayList<com.baidu.adp.widget.ListView.ListItemData> filteredThreads = FrsGoodFragment.this.loadMoreModel.filterThreads(true, FrsGoodFragment.this.frsPageData.getThreadList());
                        if (filteredThreads != null && filteredThreads.size() > 0) {
                            FrsGoodFragment.this.frsPageData.setThreadList(filteredThreads);
                        }
                    }
                    FrsGoodFragment.this.refreshFrsDataView();
                }
                // Timing is reported on the first completed load, successful or not.
                // enterStartTime is then set to -1 so later loads skip it.
                if (FrsGoodFragment.this.enterStartTime > -1) {
                    long now = System.currentTimeMillis();
                    TiebaStatic.page("op_frs_enter", now - FrsGoodFragment.this.enterStartTime, FrsGoodFragment.this.getModelController().getLastRequestTime() - FrsGoodFragment.this.enterStartTime, FrsGoodFragment.this.getModelController().getFirstLoadTime(), FrsGoodFragment.this.getModelController().getSecondLoadTime(), now - FrsGoodFragment.this.getModelController().getCacheTime());
                    FrsGoodFragment.this.enterStartTime = -1L;
                }
                FrsGoodFragment.this.loadDuration = System.currentTimeMillis() - uiStartTime;
                System.gc();
            }
        }
    };
    /**
     * Listens on command 2003003 and starts a pull refresh, as if the user had pulled the list.
     */
    private final CustomMessageListener pullRefreshListener = new CustomMessageListener(2003003) {
        @Override
        public void onMessage(CustomResponsedMessage<?> data) {
            if (data != null && FrsGoodFragment.this.listController != null) {
                FrsGoodFragment.this.listController.startPullRefresh();
            }
        }
    };
    private NoNetworkView.NetworkChangeListener noNetworkListener = new NoNetworkView.NetworkChangeListener() {
        // Only reconnects act. The 500 ms delay through refreshHandler runs the reload on the main
        // thread after the network has settled.
        public void onNetworkChange(boolean connected) {
            if (connected) {
                FrsGoodFragment.this.refreshHandler.sendEmptyMessageDelayed(0, 500L);
            }
        }
    };
    private final ThreadChildClickListener threadChildClickListener = new ThreadChildClickListener() {
        @Override
        public void onChildClick(int iActionId, int postId, View view, View CDNImageView, ThreadData data) {
            // The action ids come from the adapter, so each branch matches the child view the
            // adapter tagged.
            if (iActionId == FrsGoodFragment.this.listController.getAdapter().getLinkActionId()) {
                // Continues only when checkAccount returns false and the first activity link has a
                // URL. It routes that URL, then logs "lottery" for link type 1 or "show_picture"
                // for link type 2.
                if (!AccountCheckUtil.checkAccount(FrsGoodFragment.this.getActivity()) && data != null && data.getActivityLinkList() != null && data.getActivityLinkList().get(0) != null && !StringUtils.isNull(data.getActivityLinkList().get(0).getUrl())) {
                    UrlRouter.getInstance().dealUrl(FrsGoodFragment.this.getPageContext(), new String[]{data.getActivityLinkList().get(0).getUrl()});
                    if (data.getActivityLinkList().get(0).getLinkType() == 1) {
                        TiebaStatic.eventStat(FrsGoodFragment.this.getPageContext().getPageActivity(), "lottery", "click", 1, "page", "frs");
                    } else if (data.getActivityLinkList().get(0).getLinkType() == 2) {
                        TiebaStatic.eventStat(FrsGoodFragment.this.getPageContext().getPageActivity(), "show_picture", "click", 1, "page", "frs");
                    }
                }
            } else if (iActionId == FrsGoodFragment.this.listController.getAdapter().getThreadActionId()) {
                // Opens the thread page with request code 18003, so onActivityResult can apply
                // edits or deletions when that page returns.
                PbActivityConfig pbConfig = new PbActivityConfig(FrsGoodFragment.this.getPageContext().getPageActivity()).createFromThreadCfg(data, FrsGoodFragment.this.forumName, "frs_page", 18003, true, false, false);
                pbConfig.setForumId(String.valueOf(data.getFid()));
                pbConfig.setStartFrom(1);
                FrsGoodFragment.this.sendMessage(new CustomMessage(2004001, pbConfig));
            } else if (iActionId == FrsGoodFragment.this.listController.getAdapter().getConsumeActionId()) {
                // Consume clicks are only logged; nothing is opened.
                TiebaStatic.eventStat(FrsGoodFragment.this.getPageContext().getPageActivity(), "consume_1", "click", 1, new Object[0]);
            }
        }
    };
    private final com.baidu.tbadk.core.view.PullRefreshView.ListPullRefreshListener listPullRefreshListener = new com.baidu.tbadk.core.view.PullRefreshView.ListPullRefreshListener() {
        // Logs the pull and reloads with isRefresh true. reloadFrsData then leaves the current
        // content on screen and skips swapping in the loading views.
        public void onListPullRefresh(boolean isCacheData) {
            TiebaStatic.eventStat(FrsGoodFragment.this.getPageContext().getPageActivity(), "frs_pulldown", "frsclick", 1, new Object[0]);
            FrsGoodFragment.this.reloadFrsData(true);
        }
    };
    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // hasStartedScroll is never cleared, so onScrollStarted runs once per fragment, on the
            // first touch scroll or fling.
            if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_TOUCH_SCROLL) && !FrsGoodFragment.this.hasStartedScroll) {
                FrsGoodFragment.this.hasStartedScroll = true;
                FrsGoodFragment.this.listController.onScrollStarted();
            }
            // Long clicks are only accepted while the list is idle
            if (scrollState == SCROLL_STATE_IDLE) {
                FrsGoodFragment.this.listController.setOnAdapterItemLongClickListener(FrsGoodFragment.this.itemLongClickListener);
                FrsGoodFragment.this.isScrolling = false;
            } else {
                FrsGoodFragment.this.listController.setOnAdapterItemLongClickListener(null);
                FrsGoodFragment.this.isScrolling = true;
            }
            // The scroll monitor is created on the first state change with a 1000 interval. Every
            // later state change, including the first, is passed to onScrollEvent.
            if (FrsGoodFragment.this.scrollTimer == null) {
                FrsGoodFragment.this.scrollTimer = new com.baidu.tbadk.perf.ScrollMonitor();
                FrsGoodFragment.this.scrollTimer.setInterval(1000);
                FrsGoodFragment.this.scrollTimer.onScrollEvent();
                return;
            }
            FrsGoodFragment.this.scrollTimer.onScrollEvent();
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Registered with command 0 but then re-registered under 2001118 by registerDownloadListener.
     * The command check here keeps other responses from reaching onDownloadMessage.
     */
    private final CustomMessageListener downloadListener = new CustomMessageListener(0) {
        @Override
        public void onMessage(CustomResponsedMessage responseMessage) {
            if (responseMessage != null && responseMessage.getCmd() == 2001118) {
                FrsGoodFragment.this.onDownloadMessage(responseMessage);
            }
        }
    };
    private OnAdapterItemClickListener itemClickListener = new OnAdapterItemClickListener() {
        public void onItemClick(View clickView, com.baidu.adp.widget.ListView.ListItemData data, BdUniqueId uniqueId, ViewGroup parent, int position, long id) {
            String statKey;
            if (uniqueId != null && data != null && (data instanceof ThreadData)) {
                ThreadData mThreadData = (ThreadData) data;
                // Threads with a non-zero group id, and threads whose live state is 1 or 2, open
                // only when checkAccount returns true. Every other thread opens straight away.
                if ((mThreadData.getGroupData() == null || mThreadData.getGroupData().getGroup_id() == 0 || AccountCheckUtil.checkAccount(FrsGoodFragment.this.getActivity())) && ((mThreadData.getLiveState() != 1 && mThreadData.getLiveState() != 2) || AccountCheckUtil.checkAccount(FrsGoodFragment.this.getActivity()))) {
                    ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
                    // Marks an unread thread as read and refreshes the list so the row can redraw
                    // in its read style. Threads already read skip the refresh.
                    if (readThreadHistory != null && !readThreadHistory.isRead(mThreadData.getId())) {
                        readThreadHistory.markRead(mThreadData.getId());
                        if (FrsGoodFragment.this.listController != null) {
                            FrsGoodFragment.this.listController.refreshList();
                        }
                    }
                    final String clickUrl = mThreadData.getClickUrl();
                    boolean needFirstRequest = false;
                    // A non-empty click URL is requested on a new background thread with
                    // mIsNeedAddCommenParam and mIsUseCurrentBDUSS cleared. Its response is not
                    // read. needFirstRequest then becomes the last createFromThreadCfg argument.
                    if (clickUrl != null && !clickUrl.equals("")) {
                        needFirstRequest = true;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                HttpRequest webRequest = new HttpRequest(clickUrl);
                                webRequest.getNetContext().getRequest().mIsNeedAddCommenParam = false;
                                webRequest.getNetContext().getRequest().mIsUseCurrentBDUSS = false;
                                webRequest.execute();
                            }
                        }).start();
                    }
                    String threadIdString = mThreadData.getTid();
                    if (threadIdString == null) {
                        threadIdString = "";
                    }
                    // Jump type 2 with a tid lacking the "pb:" prefix hands the tid string to
                    // UrlRouter in place of opening a thread page.
                    if (mThreadData.getJumpType() == 2 && !threadIdString.startsWith("pb:")) {
                        UrlRouter.getInstance().dealUrl(FrsGoodFragment.this.getPageContext(), new String[]{threadIdString, "", null});
                    } else if (mThreadData.getThreadType() == 33 || (data instanceof PhotoLiveThreadData)) {
                        if (mThreadData.getThreadType() == 33) {
                            statKey = "c10245";
                        } else {
                            statKey = "c10180";
                        }
                        TiebaStatic.log(new StatisticItem(statKey).addParam("fid", FrsGoodFragment.this.forumId));
                        PhotoLiveActivityConfig config = new PhotoLiveActivityConfig.Builder(FrsGoodFragment.this.getPageContext().getPageActivity(), mThreadData.getTid()).setFrom("from_frs").setRequestCode(18003).build();
                        FrsGoodFragment.this.sendMessage(new CustomMessage(2002001, config));
                    } else {
                        if (threadIdString.startsWith("pb:")) {
                            // The "pb:" prefix is stripped and written back into the list item's
                            // id, so "pb:123" becomes "123" before the thread page is built.
                            mThreadData.setId(threadIdString.substring(3));
                        }
                        PbActivityConfig pbConfig = new PbActivityConfig(FrsGoodFragment.this.getPageContext().getPageActivity()).createFromThreadCfg(mThreadData, FrsGoodFragment.this.forumName, "frs_page", 18003, true, false, needFirstRequest);
                        pbConfig.setForumId(String.valueOf(mThreadData.getFid()));
                        pbConfig.setStartFrom(1);
                        FrsGoodFragment.this.sendMessage(new CustomMessage(2004001, pbConfig));
                    }
                }
            }
        }
    };
    private OnAdapterItemLongClickListener itemLongClickListener = new OnAdapterItemLongClickListener() {
        public boolean onItemLongClick(View view, com.baidu.adp.widget.ListView.ListItemData data, BdUniqueId uniqueId, ViewGroup parent, int position, long id) {
            // Only ThreadData rows get the menu. Returning false for other rows lets the list
            // treat the press as unhandled.
            if (uniqueId != null && (data instanceof ThreadData)) {
                FrsGoodFragment.this.selectedThread = (ThreadData) data;
                FrsGoodFragment.this.mThreadId = FrsGoodFragment.this.selectedThread.getId();
                String clickUrl = FrsGoodFragment.this.selectedThread.getClickUrl();
                if (clickUrl == null || clickUrl.equals("")) {
                    FrsGoodFragment.this.hasLink = false;
                } else {
                    FrsGoodFragment.this.hasLink = true;
                }
                FrsGoodFragment.this.showThreadActions(FrsGoodFragment.this.selectedThread);
                FrsGoodFragment.this.listController.showMenu();
                return true;
            }
            return false;
        }
    };

    /**
     * Full-screen loading: hides the header and the list and shows the loading view over the root.
     * It is used before the first successful load.
     */
    private void showLoadingState() {
        this.headerView.getContainer().setVisibility(View.GONE);
        this.listController.getContentView().setVisibility(View.GONE);
        showLoadingView(this.listController.getRootView(), true);
    }

    private void showContentView() {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.VISIBLE);
        hideLoadingView(this.listController.getRootView());
    }

    /**
     * List-area loading after a first success. The header stays visible while the list is hidden
     * under the root loading view.
     */
    private void showListLoading() {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.GONE);
        showLoadingView(this.listController.getRootView(), true);
    }

    private void restoreContentView() {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.VISIBLE);
        hideLoadingView(this.listController.getRootView());
    }

    /**
     * Full-screen error, formatted from the result's errorMsg and errorCode; a null result shows
     * an empty message. The header is hidden too, since nothing has loaded yet.
     */
    private void showNetRefreshError(FrsRequestState.ResultData resultData) {
        this.headerView.getContainer().setVisibility(View.GONE);
        this.listController.getContentView().setVisibility(View.GONE);
        if (resultData != null) {
            showNetRefreshView(this.listController.getRootView(), getPageContext().getResources().getString(R.string.interview_load_error, resultData.errorMsg, Integer.valueOf(resultData.errorCode)), true);
        } else {
            showNetRefreshView(this.listController.getRootView(), "", true);
        }
        setNetRefreshViewEmotionDefMarginTop();
    }

    private void hideNetRefreshContent() {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.VISIBLE);
        hideNetRefreshView(this.listController.getRootView());
    }

    /**
     * Same message rules as showNetRefreshError, but the error view sits in the list container and
     * the header stays visible, so the tabs remain usable.
     */
    private void showListNetError(FrsRequestState.ResultData resultData) {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.GONE);
        if (resultData != null) {
            showNetRefreshView(this.listController.getListContainer(), getPageContext().getResources().getString(R.string.interview_load_error, resultData.errorMsg, Integer.valueOf(resultData.errorCode)), true);
        } else {
            showNetRefreshView(this.listController.getListContainer(), "", true);
        }
        setNetRefreshViewEmotionDefMarginTop();
    }

    private void hideListNetError() {
        this.headerView.getContainer().setVisibility(View.VISIBLE);
        this.listController.getContentView().setVisibility(View.VISIBLE);
        hideNetRefreshView(this.listController.getListContainer());
    }

    /**
     * Stops any voice playback first. For non-pull reloads it clears the matching error view and
     * shows the matching loading view, list-level after a first success and full-screen before,
     * then asks the controller to refresh the current tab.
     */
    private void reloadFrsData(boolean isRefresh) {
        stopVoicePlayback();
        if (!isRefresh) {
            if (this.hasLoadedOnce) {
                hideListNetError();
                showListLoading();
            } else {
                hideNetRefreshContent();
                showLoadingState();
            }
        }
        this.modelController.setForumIdAndRefresh(this.mTabId);
    }

    private void handleGodAttention(UpdateAttentionMessage updateAttentionMessage) {
        com.baidu.adp.framework.message.Message<?> sendedMsg;
        // Acts only on a follow of a user flagged as god, and only when the original request was
        // tagged with this fragment's unique id, so follows sent from other pages show no tip
        // here.
        if (updateAttentionMessage != null && updateAttentionMessage.isAttention() && updateAttentionMessage.isGod() && (sendedMsg = updateAttentionMessage.getmOrginalMessage()) != null && sendedMsg.getTag() != null && sendedMsg.getTag().equals(getUniqueId())) {
            if (this.attentionHelper == null) {
                this.attentionHelper = new com.baidu.tbadk.attention.AttentionTipController(getPageContext());
            }
            this.attentionHelper.showTip(updateAttentionMessage.getData().toUid);
        }
    }

    /**
     * Updates only the first thread whose author matches the followed uid. The adapter is then
     * rebound and notified even when no thread matched.
     */
    private void updateThreadAttention(UpdateAttentionMessage msg) {
        ArrayList<com.baidu.adp.widget.ListView.ListItemData> data = this.frsPageData.getThreadList();
        if (data != null && msg != null && msg.getData() != null) {
            Iterator<com.baidu.adp.widget.ListView.ListItemData> it = data.iterator();
            while (true) {
                if (it.hasNext()) {
                    com.baidu.adp.widget.ListView.ListItemData item = it.next();
                    if (!(item instanceof ThreadData)) {
                        continue;
                    } else {
                        ThreadData threadData = (ThreadData) item;
                        if (threadData != null && threadData.getAuthor() != null && threadData.getAuthor().getUserId() != null && threadData.getAuthor().getUserId().equals(msg.getData().toUid)) {
                            updateUserFans(threadData, msg);
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            this.listController.getAdapter().setData(data, this.frsPageData);
            this.listController.getAdapter().notifyDataSetChanged();
        }
    }

    private void updateUserFans(ThreadData threadData, UpdateAttentionMessage msg) {
        if (threadData != null && threadData.getAuthor() != null && threadData.getAuthor().getUserId() != null && threadData.getAuthor().getUserId().equals(msg.getData().toUid)) {
            int fansNum = threadData.getAuthor().getFansNum();
            // A follow adds one fan and an unfollow removes one, so 10 becomes 11 or 9. The
            // god-user like state is set locally and marked as not coming from the network.
            int num = msg.isAttention() ? fansNum + 1 : fansNum - 1;
            threadData.getAuthor().setFansNum(num);
            if (threadData.getAuthor().getGodUserData() != null) {
                threadData.getAuthor().getGodUserData().setIsLike(msg.isAttention());
                threadData.getAuthor().getGodUserData().setIsFromNetWork(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Timing starts before super.onCreate, so initDuration covers the time from the
            // caller's start stamp to this point.
            this.enterStartTime = getArguments().getLong("TibaStatic.StartTime", System.currentTimeMillis());
        } else {
            this.enterStartTime = System.currentTimeMillis();
        }
        this.createdAtMillis = System.currentTimeMillis();
        this.initDuration = this.createdAtMillis - this.enterStartTime;
        super.onCreate(savedInstanceState);
        // The controller must exist before initFromBundle. Arguments win over saved state, and
        // with neither it is initialised from null.
        this.modelController = new FrsGoodModelController(this);
        if (getArguments() != null) {
            this.modelController.initFromBundle(getArguments());
            this.isGameFrs = getArguments().getBoolean("is_game_frs", false);
        } else if (savedInstanceState != null) {
            this.modelController.initFromBundle(savedInstanceState);
            this.isGameFrs = savedInstanceState.getBoolean("is_game_frs", false);
        } else {
            this.modelController.initFromBundle(null);
        }
        this.voiceManager = getVoiceManager();
        this.voiceManager.onCreate(getPageContext());
        initData(savedInstanceState);
        registerListener(this.pullRefreshListener);
        registerListener(this.praiseListener);
        registerListener(this.attentionListener);
        this.loadMoreModel = new FrsGoodLoadMoreModel(this);
        this.loadMoreModel.registerListener();
        // createTime is the time spent inside onCreate, measured from createdAtMillis.
        this.createTime = System.currentTimeMillis() - this.createdAtMillis;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. headerView is built here, so every view-state helper needs
        // onCreateView to have run first.
        View rootView = inflater.inflate(R.layout.frs_good_activity, null);
        this.headerView = new FrsGoodHeaderView(this);
        this.headerView.init(rootView, this.isGameFrs);
        // listController is used without a null check, so setListController must already have been
        // called.
        this.listController.setNoNetworkListener(this.noNetworkListener);
        initUI();
        // Without a network the first load is skipped and a full-screen error is shown.
        // onNetRefreshButtonClicked or a reconnect starts the load later.
        if (com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
            reloadFrsData(false);
        } else {
            showNetRefreshError(null);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        this.voiceManager = getVoiceManager();
        this.voiceManager.onStart(getPageContext());
    }

    private void initData(Bundle savedInstanceState) {
        registerDownloadListener();
        // Unlike onCreate, saved state wins over arguments here. A "from" of "tb_write_share"
        // turns off swipe-back on the host activity.
        if (savedInstanceState != null) {
            this.forumName = savedInstanceState.getString("name");
            this.fromSource = savedInstanceState.getString("from");
            this.mFlag = savedInstanceState.getInt("flag", 0);
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                this.forumName = bundle.getString("name");
                this.fromSource = bundle.getString("from");
                this.mFlag = bundle.getInt("flag", 0);
            }
        }
        if (!TextUtils.isEmpty(this.fromSource) && "tb_write_share".equals(this.fromSource)) {
            getBaseFragmentActivity().setSwipeBackEnabled(false);
        }
    }

    private void registerDownloadListener() {
        registerListener(2001118, this.downloadListener);
    }

    @Override
    public void onDestroy() {
        // The list is torn down before super.onDestroy. A failing scroll monitor or list release
        // is logged, so the controller and voice manager are still cleaned up.
        if (this.listController != null) {
            this.listController.onDestroy();
        }
        super.onDestroy();
        try {
            if (this.scrollTimer != null) {
                this.scrollTimer.onDestroy();
            }
            this.listController.release();
            System.gc();
        } catch (Exception e) {
            BdLog.e(e.getMessage());
        }
        this.modelController.onActivityDestroy();
        this.voiceManager = getVoiceManager();
        this.voiceManager.onDestory(getPageContext());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the name, source, game flag and controller state. initData and onCreate read these
        // same keys back.
        outState.putString("name", this.forumName);
        outState.putString("from", this.fromSource);
        outState.putBoolean("is_game_frs", this.isGameFrs);
        this.modelController.onSaveInstanceState(outState);
        this.voiceManager = getVoiceManager();
        if (this.voiceManager != null) {
            this.voiceManager.onSaveInstanceState(getPageContext().getPageActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. 11011 and 11012 reopen the long-pressed thread, and
        // 11016 is passed to the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 11011:
                    openThreadWithPosition(this.selectedThread);
                    return;
                case 11012:
                    openThreadDetail(this.selectedThread);
                    return;
                case 11016:
                    this.listController.onActionResult();
                    return;
                // 18003 is the request code for every thread page opened here. The returned "tid"
                // selects the thread; type 2 stores the new good value and reloads, and type 0
                // removes the thread.
                case 18003:
                    this.listController.getAdapter().notifyDataSetChanged();
                    String strThreadId = data.getStringExtra("tid");
                    if (strThreadId != null) {
                        ThreadData delData = this.frsPageData.getThreadById(strThreadId);
                        if (delData != null) {
                            int extType = data.getIntExtra("type", -1);
                            if (extType == 2) {
                                int extGood = data.getIntExtra("good_data", 0);
                                delData.setIsGood(extGood);
                                delData.updateGoodState();
                                reloadFrsData(false);
                                return;
                            } else if (extType == 0) {
                                this.frsPageData.removeThread(delData);
                                ArrayList<com.baidu.adp.widget.ListView.ListItemData> threadList = this.frsPageData.getThreadList();
                                // When removing the thread empties the list, an EmptyListItem
                                // placeholder is added so the list shows an empty row and not
                                // nothing.
                                if (threadList != null && threadList.size() <= 0) {
                                    threadList.add(new EmptyListItem());
                                }
                                this.listController.updateListView();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onPrimary() {
        super.onPrimary();
        // Applies the app skin on becoming primary, but only while skinType is still the initial
        // 3.
        if (isAdded() && isPrimary() && this.skinType == 3) {
            onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.isResumed = true;
        // A pending refresh is consumed here. In that case the pull refresh runs and the voice
        // manager's onResume is skipped.
        if (isNeedRefreshOnResume) {
            isNeedRefreshOnResume = false;
            this.listController.startPullRefresh();
        } else {
            this.voiceManager = getVoiceManager();
            this.voiceManager.onResume(getPageContext());
        }
    }

    /**
     * startRefreshFromOutside and startRefreshFromEvent both just start a pull refresh on the
     * list.
     */
    void startRefreshFromOutside() {
        this.listController.startPullRefresh();
    }

    void startRefreshFromEvent() {
        this.listController.startPullRefresh();
    }

    private void initUI() {
        // Any non-zero flag is turned into 1, the only value clearForumCacheIfNeeded acts on.
        if (this.mFlag != 0) {
            this.mFlag = 1;
        }
        this.gameTabHelper = new com.baidu.tieba.frs.gametab.GameTabTouchHelper(getActivity(), getBaseFragmentActivity().getUniqueId(), getBaseFragmentActivity() instanceof FrsActivity);
        this.listController.setOnAdapterItemClickListener(this.itemClickListener);
        this.listController.setOnAdapterItemLongClickListener(this.itemLongClickListener);
        this.listController.setOnScrollListener(this.scrollListener);
        this.listController.setPullRefreshListener(this.listPullRefreshListener);
        this.listController.getAdapter().setChildClickListener(this.threadChildClickListener);
        // Touches are forwarded to the game tab helper, and false is always returned, so the list
        // still scrolls and handles clicks.
        this.listController.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (FrsGoodFragment.this.gameTabHelper != null) {
                    FrsGoodFragment.this.gameTabHelper.handleTouch(view, event);
                    return false;
                }
                return false;
            }
        });
        this.headerView.setTabSelectListener(this.tabSwitchListener);
    }

    @Override
    public void onChangeSkinType(int skinType) {
        // While skinType is still 3, calls are ignored until both views exist. After that every
        // call stores the new skin and passes it to the views that are present.
        if (this.skinType != 3 || (this.listController != null && this.headerView != null)) {
            this.skinType = skinType;
            super.onChangeSkinType(skinType);
            if (this.listController != null) {
                this.listController.onChangeSkinType(skinType);
            }
            if (this.headerView != null) {
                this.headerView.onChangeSkinType(skinType);
            }
        }
    }

    /**
     * Created on first use with a size of 12 and reused for the fragment's lifetime.
     */
    public com.baidu.adp.lib.pool.ObjectPool<TbImageView> getCommonImagePool() {
        if (this.commonImagePool == null) {
            this.commonImagePool = FrsCommonImageLayout.createImagePool(getPageContext().getPageActivity(), 12);
        }
        return this.commonImagePool;
    }

    private void showThreadActions(ThreadData data) {
        boolean destoried;
        // The menu listener dismisses the dialog first. Item 0 opens the thread normally, 1
        // through openThreadWithPosition and 2 through openThreadDetail; any item then marks the
        // thread read and refreshes the list.
        ListMenuDialog.OnItemClickListener menuListener = new ListMenuDialog.OnItemClickListener() {
            public void onItemClick(ListMenuDialog dialog, int index, View view) {
                dialog.dismiss();
                switch (index) {
                    case 0:
                        if (FrsGoodFragment.this.mThreadId != null) {
                            PbActivityConfig pbConfig = new PbActivityConfig(FrsGoodFragment.this.getPageContext().getPageActivity()).createFromThreadCfg(data, FrsGoodFragment.this.forumName, "frs_page", 18003, true, false, FrsGoodFragment.this.hasLink);
                            pbConfig.setStartFrom(1);
                            pbConfig.setForumId(String.valueOf(data.getFid()));
                            FrsGoodFragment.this.sendMessage(new CustomMessage(2004001, pbConfig));
                            break;
                        }
                        break;
                    case 1:
                        FrsGoodFragment.this.openThreadWithPosition(data);
                        break;
                    case 2:
                        FrsGoodFragment.this.openThreadDetail(data);
                        break;
                }
                ReadThreadHistory readThreadHistory = TbadkCoreApplication.getInst().getReadThreadHistory();
                if (readThreadHistory != null && data != null && !readThreadHistory.isRead(data.getId())) {
                    readThreadHistory.markRead(data.getId());
                }
                FrsGoodFragment.this.listController.refreshList();
            }
        };
        this.listController.setMenuListener(menuListener);
        // A null thread counts as destroyed, so prepareMenu gets a defined flag for every row.
        if (data == null) {
            destoried = true;
        } else {
            destoried = data.isDestroyed();
        }
        this.listController.prepareMenu(data, destoried);
    }

    private void openThreadWithPosition(ThreadData data) {
        PbActivityConfig pbConfig;
        boolean destoried;
        if (data == null) {
            destoried = true;
        } else {
            destoried = data.isDestroyed();
        }
        // Nothing opens without a long-pressed thread id. A live thread opens with both position
        // flags true, and a destroyed one with both false.
        if (this.mThreadId != null) {
            if (!destoried) {
                pbConfig = new PbActivityConfig(getPageContext().getPageActivity()).createFromThreadCfg(data, this.forumName, "frs_page", 18003, true, true, this.hasLink);
                pbConfig.setForumId(String.valueOf(data.getFid()));
                pbConfig.setStartFrom(1);
                sendMessage(new CustomMessage(2004001, pbConfig));
                return;
            }
            PbActivityConfig pbConfig2 = new PbActivityConfig(getPageContext().getPageActivity()).createFromThreadCfg(data, this.forumName, "frs_page", 18003, false, false, this.hasLink);
            pbConfig2.setForumId(String.valueOf(data.getFid()));
            pbConfig2.setStartFrom(1);
            sendMessage(new CustomMessage(2004001, pbConfig2));
        }
    }

    private void openThreadDetail(ThreadData data) {
        // Opens with both position flags false, the same as the destroyed case in
        // openThreadWithPosition.
        if (this.mThreadId != null) {
            PbActivityConfig pbConfig = new PbActivityConfig(getPageContext().getPageActivity()).createFromThreadCfg(data, this.forumName, "frs_page", 18003, false, false, this.hasLink);
            pbConfig.setForumId(String.valueOf(data.getFid()));
            pbConfig.setStartFrom(1);
            sendMessage(new CustomMessage(2004001, pbConfig));
        }
    }

    private void clearForumCacheIfNeeded() {
        // Flag 1 posts the cache clear for the current forum name to a task runner. Any other
        // value only resets the flag.
        switch (this.mFlag) {
            case 1:
                com.baidu.adp.lib.helper.TaskPoster.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        com.baidu.tieba.tbadkCore.util.ForumCacheUtil.clearCache(FrsGoodFragment.this.forumName);
                    }
                });
                break;
        }
        this.mFlag = 0;
    }

    /**
     * Stops voice playback and rebuilds the list from frsPageData. Along the way it stores the
     * user's bubble image and end time, registers advert apps, sets the CDN flag and restores the
     * selection. Any exception, such as a null forum or user data, is logged and the redraw stops
     * there.
     */
    private void refreshFrsDataView() {
        stopVoicePlayback();
        try {
            if (this.frsPageData != null) {
                this.listController.prepareRefresh();
                this.forumName = this.frsPageData.getForum().getName();
                this.forumId = this.frsPageData.getForum().getId();
                TbadkCoreApplication.getInst().setDefaultBubble(this.frsPageData.getUserData().getBimg_url());
                TbadkCoreApplication.getInst().setDefaultBubbleEndTime(this.frsPageData.getUserData().getBimg_end_time());
                clearForumCacheIfNeeded();
                ArrayList<com.baidu.adp.widget.ListView.ListItemData> data = this.frsPageData.getThreadList();
                if (data != null) {
                    this.listController.setThreadData(data, this.mPn, this.frsPageData, this.frsPageData.getPageInfo().getHasMore());
                    collectAdvertApps();
                    this.listController.updateListView();
                    // A CDN flag of exactly 1 sets the adapter's CDN mode; any other value clears
                    // it.
                    if (this.frsPageData.getCdnFlag() == 1) {
                        this.listController.getAdapter().setFromCDN(true);
                    } else {
                        this.listController.getAdapter().setFromCDN(false);
                    }
                    this.listController.setListViewSelection(getListSelection(getModelController().getType(), this.mPn));
                }
            }
        } catch (Exception e) {
            BdLog.e(e.getMessage());
        }
    }

    // Load types 1, and 2 beyond the first page, keep the list at position 3
    private int getListSelection(int type, int pn) {
        // Example: type 2 on page 1 gives 0, type 2 on page 2 gives 3, and any other type gives 0.
        return (type == 1 || (type == 2 && pn != 1)) ? 3 : 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isResumed = false;
        this.voiceManager = getVoiceManager();
        this.voiceManager.onPause(getPageContext());
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports the page with the forum id on stop, but only after forum data has loaded.
        if (this.frsPageData != null && this.frsPageData.getForum() != null) {
            com.baidu.tbadk.distribute.DistributeHelper.getInstance().reportPage(getPageContext().getPageActivity(), "frs", this.frsPageData.getForum().getId(), 0L);
        }
        this.voiceManager = getVoiceManager();
        if (this.voiceManager != null) {
            this.voiceManager.onStop(getPageContext());
        }
    }

    private void updatePraiseState(int isLike) {
        // Applies the change to the first thread with the recorded id, then clears the id, so a
        // repeated event without a new id changes nothing. The adapter is rebound even when
        // nothing matched.
        ArrayList<com.baidu.adp.widget.ListView.ListItemData> data = this.frsPageData.getThreadList();
        if (data != null) {
            Iterator<com.baidu.adp.widget.ListView.ListItemData> it = data.iterator();
            while (true) {
                if (it.hasNext()) {
                    com.baidu.adp.widget.ListView.ListItemData item = it.next();
                    if (!(item instanceof ThreadData)) {
                        continue;
                    } else {
                        ThreadData threadData = (ThreadData) item;
                        if (threadData.getId() != null && threadData.getId().equals(this.praiseThreadId)) {
                            applyPraiseChange(threadData, isLike);
                            this.praiseThreadId = null;
                            break;
                        }
                    }
                } else {
                    break;
                }
            }
            this.listController.getAdapter().setData(data, this.frsPageData);
            this.listController.getAdapter().notifyDataSetChanged();
        }
    }

    private void applyPraiseChange(ThreadData threadData, int isLike) {
        // A like needs a signed-in account. It adds the current user at the front of the praise
        // users and raises the count, so 5 becomes 6; a thread with no praise yet gets new data
        // with a count of 1.
        if (isLike == 1) {
            PraiseData praiseData = threadData.getPraise();
            AccountData account = TbadkCoreApplication.getCurrentAccountObj();
            if (account != null) {
                MetaData metaData = new MetaData();
                metaData.setName_show(account.getAccount());
                metaData.setPortrait(account.getPortrait());
                metaData.setUserId(account.getID());
                if (praiseData == null) {
                    PraiseData newPraise = new PraiseData();
                    newPraise.setIsLike(isLike);
                    newPraise.setNum(1L);
                    newPraise.getUser().add(0, metaData);
                    threadData.setPraise(newPraise);
                } else {
                    threadData.getPraise().getUser().add(0, metaData);
                    threadData.getPraise().setNum(threadData.getPraise().getNum() + 1);
                    threadData.getPraise().setIsLike(isLike);
                }
            }
        } else if (threadData.getPraise() != null) {
            threadData.getPraise().setIsLike(isLike);
            threadData.getPraise().setNum(threadData.getPraise().getNum() - 1);
            ArrayList<MetaData> user = threadData.getPraise().getUser();
            if (user != null) {
                Iterator<MetaData> it = user.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    MetaData praiseUser = it.next();
                    if (praiseUser.getUserId().equals(TbadkCoreApplication.getCurrentAccountObj().getID())) {
                        threadData.getPraise().getUser().remove(praiseUser);
                        break;
                    }
                }
            }
        }
    }

    /**
     * The voice manager is fetched from VoiceManager.instance() on first use. Every lifecycle
     * method calls this getter, never the field directly.
     */
    public VoiceManager getVoiceManager() {
        if (this.voiceManager == null) {
            this.voiceManager = VoiceManager.instance();
        }
        return this.voiceManager;
    }

    @Override
    public BdListView getListView() {
        // Returns null until setListController has run.
        if (this.listController == null) {
            return null;
        }
        return this.listController.getListView();
    }

    public VoiceManager.VoicePlayView getPlayViewByModel(VoiceData.VoiceModel voiceModel) {
        // Returns null for every voice model.
        return null;
    }

    public void stopVoicePlayback() {
        this.voiceManager = getVoiceManager();
        this.voiceManager.stopPlay();
    }

    public com.baidu.adp.lib.pool.ObjectPool<TbImageView> getUserIconImagePool() {
        // Created on first use with a size of 8 and reused afterwards.
        if (this.userIconImagePool == null) {
            this.userIconImagePool = UserIconBox.createIconPool(getPageContext().getPageActivity(), 8);
        }
        return this.userIconImagePool;
    }

    private void onDownloadMessage(ResponsedMessage<?> responseMessage) {
        int flag;
        // Refreshes the list as soon as any download item has status 0. Lists with no such item
        // cause no redraw.
        if (this.frsPageData != null && this.listController != null && (responseMessage instanceof DownloadMessage)) {
            List<DownloadData> downloadDataList = ((DownloadMessage) responseMessage).getData();
            if (downloadDataList != null) {
                Iterator<DownloadData> it = downloadDataList.iterator();
                while (true) {
                    if (it.hasNext()) {
                        DownloadData downloadData = it.next();
                        if (downloadData.getStatus() == 0) {
                            flag = 1;
                            break;
                        }
                    } else {
                        flag = 0;
                        break;
                    }
                }
                if (flag != 0) {
                    this.listController.refreshList();
                    return;
                }
                return;
            }
            return;
        }
    }

    /**
     * Collects the adapter's position-to-thread entries that are AdvertAppInfo and registers them
     * with the download stat manager. An empty list is still registered.
     */
    private void collectAdvertApps() {
        if (this.listController != null && this.listController.getAdapter() != null) {
            HashMap<Integer, ThreadData> pbMaps = this.listController.getAdapter().getPositionThreadMap();
            if (pbMaps != null) {
                Set<Map.Entry<Integer, ThreadData>> entries = pbMaps.entrySet();
                Iterator<Map.Entry<Integer, ThreadData>> iterator = entries.iterator();
                ArrayList<AdvertAppInfo> list = new ArrayList<>();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, ThreadData> entry = iterator.next();
                    ThreadData data = entry.getValue();
                    if (data != null && (data instanceof AdvertAppInfo)) {
                        list.add((AdvertAppInfo) data);
                    }
                }
                com.baidu.tbadk.download.DownloadStatManager.getInstance().registerApps(list);
            }
        }
    }

    public com.baidu.adp.widget.ListView.PreLoadListView onGetPreLoadListView() {
        return getListView();
    }

    protected void onNetRefreshButtonClicked() {
        // Reloads only when the network is available; otherwise the error view stays.
        if (com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
            reloadFrsData(false);
        }
    }

    public FrsGoodModelController getModelController() {
        return this.modelController;
    }

    public void setForumName(String name) {
        this.forumName = name;
    }

    public void setFrom(String from) {
        this.fromSource = from;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public void setPn(int pn) {
        this.mPn = pn;
    }

    /**
     * With no network, or when the controller is not below its limit, the footer is hidden and
     * nothing loads. Otherwise the footer is updated, and while neither model is loading, pending
     * thread ids are fetched through the load-more model for the current mPn.
     */
    public void onScrollToBottom() {
        if (!com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
            this.listController.hideFooter();
        } else if (!this.modelController.isBelowLimit()) {
            this.listController.hideFooter();
        } else {
            refreshListState();
            if (!this.loadMoreModel.isLoading && !this.modelController.isNetLoading()) {
                if (this.loadMoreModel.hasMoreIds(this.frsPageData.getThreadIdList())) {
                    this.listController.setThreadData(this.loadMoreModel.getLoadingList(), this.mPn, this.frsPageData, 0);
                    // A forum id that does not parse as a number is sent as 0.
                    this.loadMoreModel.loadMore(com.baidu.adp.lib.convert.ParseUtils.toLong(this.forumId, 0L), this.frsPageData.getThreadIdList(), this.forumName, this.mPn);
                } else if (this.threadListType != 0) {
                    this.listController.setThreadData(this.loadMoreModel.getLoadingList(), this.mPn, this.frsPageData, 0);
                    this.mPn++;
                    this.modelController.loadMore(this.mPn);
                    this.loadMoreModel.loadingDone = false;
                    this.loadMoreModel.loadIndex = 0;
                }
            }
        }
    }

    public void onLoadingFinished(String frsId) {
        // Only refreshes the footer state; the list contents are left as they are.
        refreshListState();
    }

    /**
     * The footer is updated even for empty input. Non-empty batches are converted, filtered with
     * false and replace the thread list on the current page.
     */
    public void appendThreads(ArrayList<com.baidu.adp.widget.ListView.ListItemData> data) {
        refreshListState();
        if (data != null && data.size() != 0) {
            this.modelController.convertThreads(data);
            ArrayList<com.baidu.adp.widget.ListView.ListItemData> values = this.loadMoreModel.filterThreads(false, data);
            if (values != null) {
                this.frsPageData.setThreadList(values);
                this.listController.setThreadData(values, this.mPn, this.frsPageData, 0);
            }
        }
    }

    private void refreshListState() {
        // Offers load-more while the server has pages or the load-more model still has ids.
        // Otherwise it hides the footer for an empty list or shows "no more".
        if (this.threadListType != 0 || this.loadMoreModel.hasMoreIds(this.frsPageData.getThreadIdList())) {
            this.listController.showLoadMore();
        } else if (this.frsPageData.getThreadList() == null || this.frsPageData.getThreadList().size() == 0) {
            this.listController.hideFooter();
        } else {
            this.listController.showNoMore();
        }
    }

    public void setListController(FrsGoodListView view) {
        // Must be called before onCreateView, which uses listController without a null check.
        this.listController = view;
    }

    public void checkStoragePermission() {
        // Saves the image straight away when checkWriteExternalStorage returns false. The request
        // code 1 matches the one handled in onRequestPermissionsResult.
        if (!PermissionUtil.checkWriteExternalStorage(getPageContext().getPageActivity(), 1)) {
            SaveImageHelper.save(getPageContext());
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResult) {
        // For request code 1, it saves if write access is now held and otherwise shows the
        // no-permission toast. A separate toast follows when WRITE_EXTERNAL_STORAGE appears as
        // denied in the results, so both toasts can show.
        if (requestCode == 1) {
            if (PermissionUtil.hasWriteExternalStorage(getActivity().getApplicationContext())) {
                SaveImageHelper.save(getPageContext());
            } else {
                showToast(R.string.frs_save_no_permission);
            }
            ArrayMap<String, Boolean> permissionMap = PermissionUtil.toResultMap(permission, grantResult);
            if (permissionMap.containsKey(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permissionMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE).booleanValue()) {
                showToast(R.string.frs_storage_denied);
            }
        }
    }

    public TbPageContext<?> getTbPageContext() {
        return getPageContext();
    }

    @Override
    public void onAdvertAppEvent(AdvertAppInfo advertApp, String type) {
        // Reports the advert event with the current forum id and page number under the "FRS" page
        // key.
        com.baidu.tbadk.distribute.DistributeHelper.getInstance().reportApp(advertApp, this.forumId, 0L, "FRS", type, this.mPn);
    }

    @Override
    public void onUpdateLastId() {
        // Passed on to the controller only once it exists.
        if (this.modelController != null) {
            this.modelController.updateLastId();
        }
    }

    @Override
    public String getFid() {
        // Null until a successful load sets the forum id.
        return this.forumId;
    }

    @Override
    public int getPageNum() {
        return this.mPn;
    }

    public NavigationBar getNavigationBar() {
        // Returns null until setListController has run.
        if (this.listController != null) {
            return this.listController.getNavigationBar();
        }
        return null;
    }
}
