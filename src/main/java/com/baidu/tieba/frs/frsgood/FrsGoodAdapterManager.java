/*
 * Builds and owns the delegate adapters that draw the forum's good-thread list in a
 * BdTypeListView, and sends page data, listeners and settings out to them. The constructor
 * registers a listener and creates the fixed adapters in a set order. It then asks other modules
 * for extra adapters over message 2003008 and adds auto-play adapters whose types come from
 * AutoPlayHelper, retrying on message 2016470 if none were available. refreshData keeps the latest
 * items and FrsData and runs updateData, which passes the data to the adapters, strips header
 * items, records advert positions, sets the header offset and then gives the list its data.
 * mAdapters is the shared registry that the broadcast methods walk.
 */
package com.baidu.tieba.frs.frsgood;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.AbsDelegateAdapter;
import com.baidu.adp.widget.ListView.BdTypeListView;
import com.baidu.adp.widget.ListView.OnAdapterItemClickListener;
import com.baidu.adp.widget.ListView.OnAdapterItemLongClickListener;
import com.baidu.adp.widget.ListView.TypeAdapterItem;
import com.baidu.adp.widget.ListView.TypeListAdapter;
import com.baidu.tbadk.core.data.AdvertAppInfo;
import com.baidu.tbadk.core.data.PhotoLiveData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.frs.AbsDelegateAdapterList;
import com.baidu.tieba.frs.FrsAdapterFactory;
import com.baidu.tieba.frs.FrsDelegateAdapter;
import com.baidu.tieba.frs.FrsHeaderAdapter;
import com.baidu.tieba.frs.FrsHeaderData;
import com.baidu.tieba.frs.FrsPageData;
import com.baidu.tieba.frs.entelechy.adapter.FrsEntelechyAdapter;
import com.baidu.tieba.frs.frsgood.adapter.FrsGoodAdvertAdapter;
import com.baidu.tieba.frs.frsgood.adapter.TextVoteAdapter;
import com.baidu.tieba.frs.frsgood.adapter.FrsGoodXiaoyingAdapter;
import com.baidu.tieba.frs.frsgood.adapter.GoodThreadAdapter;
import com.baidu.tieba.frs.frsgood.adapter.FrsGoodPicVoteAdapter;
import com.baidu.tieba.frs.frsgood.adapter.FrsGoodPhotoLiveAdapter;
import com.baidu.tieba.recapp.RecAppManager;
import com.baidu.tieba.tbadkCore.AutoPlayHelper;
import com.baidu.tieba.tbadkCore.FrsData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 用于管理Adapter
 */
public class FrsGoodAdapterManager {
    private FrsGoodXiaoyingAdapter bannerAdapter;
    private FrsGoodXiaoyingAdapter headerBannerAdapter;
    private BdTypeListView mListView;
    private GoodThreadAdapter footerAdapter;
    private GoodThreadAdapter headerAdapter;
    private FrsHeaderAdapter frsHeaderAdapter;
    private FrsGoodPhotoLiveAdapter forumGoodAdapter;
    private FrsGoodPicVoteAdapter sortAdapter;
    private TextVoteAdapter tabAdapter;
    private FrsGoodBottomBar bottomBarAdapter;
    private FrsGoodTopBar topBarAdapter;
    private AbsDelegateAdapter recommendAdapter;
    private AbsDelegateAdapter advertAdapter;
    private AbsDelegateAdapter topAdapter;
    private AbsDelegateAdapter liveAdapter;
    private FrsEntelechyAdapter entelechyAdapter;
    /**
     * Together with itemList, holds the last data given to refreshData, so forumListener can
     * replay it once auto-play adapters are added late.
     */
    private FrsData frsData;
    /**
     * Maps a list position to the advert item found there. Filled by collectAdvertPositions and
     * handed out as the same map by all(). An item already stored under any key is not stored
     * again, so a repeated advert keeps its first position.
     */
    private final HashMap<Integer, ThreadData> advertMap;
    private ArrayList<TypeAdapterItem> itemList;
    /**
     * Auto-play adapters from the latest addForumAdapters call. While this is null or empty,
     * forumListener keeps retrying.
     */
    private List<AbsDelegateAdapter> forumAdapters;
    /**
     * Every adapter this manager knows about, in the order added. setTbadkData, setFromCDN, the
     * click setters and onDestory act on the FrsDelegateAdapter entries of this list.
     */
    private List<AbsDelegateAdapter> mAdapters = new LinkedList();
    /**
     * Starts false, so a constructor call with false leaves headerAdapter untouched.
     */
    private boolean headerShown = false;
    private boolean hasExtraHeader = false;
    private FrsGoodFragment frsPage;
    private boolean fromCDN = false;
    /**
     * Receives the adapter list sent for message 2003008, including the one initAdapters
     * dispatches, and merges whatever adapters other modules put into it.
     */
    private CustomMessageListener adaptersListener = new CustomMessageListener(2003008) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            if (customResponsedMessage != null && customResponsedMessage.getCmd() == 2003008 && customResponsedMessage.getData() != null && (customResponsedMessage.getData() instanceof AbsDelegateAdapterList)) {
                AbsDelegateAdapterList absDelegateAdapterList = (AbsDelegateAdapterList) customResponsedMessage.getData();
                Iterator it = absDelegateAdapterList.iterator();
                while (it.hasNext()) {
                    AbsDelegateAdapter next = (AbsDelegateAdapter) it.next();
                    // Adapters from outside have not been bound yet, so they get this page's
                    // context and unique id before they are used.
                    if (next instanceof FrsDelegateAdapter) {
                        ((FrsDelegateAdapter) next).bindPage(FrsGoodAdapterManager.this.frsPage.getPageContext(), FrsGoodAdapterManager.this.frsPage.getUniqueId());
                    }
                }
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(absDelegateAdapterList);
                // mListView is still null while initAdapters runs from the constructor. Adapters
                // arriving then go into mAdapters only, and reach the list view when initAdapters
                // adds mAdapters at its end.
                if (FrsGoodAdapterManager.this.mAdapters != null) {
                    FrsGoodAdapterManager.this.mAdapters.addAll(arrayList);
                }
                if (FrsGoodAdapterManager.this.mListView != null) {
                    FrsGoodAdapterManager.this.mListView.addAdapters(arrayList);
                }
            }
        }
    };
    /**
     * Fallback when AutoPlayHelper had no adapter types at start-up. On message 2016470 it tries
     * again and re-applies the stored items, so the new adapters render the current data.
     */
    private CustomMessageListener forumListener = new CustomMessageListener(2016470) {
        @Override
        public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Skipped once forumAdapters holds adapters, so repeated messages do not add the same
            // kinds again.
            if (customResponsedMessage != null && ListUtils.isEmpty(FrsGoodAdapterManager.this.forumAdapters)) {
                FrsGoodAdapterManager.this.addForumAdapters((BdTypeListView) FrsGoodAdapterManager.this.mListView);
                FrsGoodAdapterManager.this.refreshData(FrsGoodAdapterManager.this.itemList, FrsGoodAdapterManager.this.frsData);
            }
        }
    };

    /**
     * initAdapters runs before mListView and advertMap are assigned, so both are null for the
     * whole of that call.
     */
    public FrsGoodAdapterManager(FrsGoodFragment frsGoodFragment, BdTypeListView bdTypeListView, boolean headerShown) {
        initAdapters(frsGoodFragment, bdTypeListView);
        this.mListView = bdTypeListView;
        this.advertMap = new HashMap<>();
        setHeaderShown(headerShown);
    }

    /**
     * Order inside: register the 2003008 listener, build the fixed adapters, bind them, add
     * auto-play adapters, dispatch the request for outside adapters, then attach everything to the
     * list view. The listener must be registered before the dispatch so it can take part.
     */
    public void initAdapters(FrsGoodFragment frsGoodFragment, BdTypeListView bdTypeListView) {
        this.frsPage = frsGoodFragment;
        this.adaptersListener.setPriority(1);
        this.adaptersListener.setSelfListener(true);
        this.frsPage.registerListener(this.adaptersListener);
        this.headerAdapter = new GoodThreadAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_HEADER_THREAD, this.frsPage.getUniqueId());
        this.footerAdapter = new GoodThreadAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_FOOTER_THREAD, this.frsPage.getUniqueId());
        this.recommendAdapter = RecAppManager.getInstance().createAppAdapter(this.frsPage, AdvertAppInfo.TYPE_RECOMMEND);
        this.advertAdapter = new FrsGoodAdvertAdapter(this.frsPage.getPageContext(), AdvertAppInfo.TYPE_ADVERT);
        this.headerBannerAdapter = new FrsGoodXiaoyingAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_HEADER_BANNER, this.frsPage.getUniqueId());
        this.bannerAdapter = new FrsGoodXiaoyingAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_BANNER, this.frsPage.getUniqueId());
        this.frsHeaderAdapter = new FrsHeaderAdapter(this.frsPage.getPageContext(), FrsHeaderData.TYPE);
        this.tabAdapter = new TextVoteAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_TEXT_VOTE);
        this.sortAdapter = new FrsGoodPicVoteAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_PIC_VOTE);
        this.forumGoodAdapter = new FrsGoodPhotoLiveAdapter(this.frsPage.getPageContext(), PhotoLiveData.TYPE, true, false);
        this.entelechyAdapter = new FrsEntelechyAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_ENTELECHY, this.frsPage.getUniqueId());
        this.entelechyAdapter.setGoodMode(true);
        // The factory may return null for topAdapter, liveAdapter and the extra adapter. A null
        // one is left out of mAdapters, so later loops never see it.
        this.topAdapter = FrsAdapterFactory.getInstance().createThreadAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_TOP, this.frsPage.getUniqueId(), false);
        this.liveAdapter = FrsAdapterFactory.getInstance().createCommonAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_LIVE, this.frsPage.getUniqueId());
        this.mAdapters.add(this.headerAdapter);
        this.mAdapters.add(this.recommendAdapter);
        this.mAdapters.add(this.advertAdapter);
        this.mAdapters.add(this.headerBannerAdapter);
        this.mAdapters.add(this.bannerAdapter);
        ((List) this.mAdapters).add(this.frsHeaderAdapter);
        this.mAdapters.add(this.tabAdapter);
        this.mAdapters.add(this.sortAdapter);
        this.mAdapters.add(this.forumGoodAdapter);
        ((List) this.mAdapters).add(this.entelechyAdapter);
        if (this.topAdapter != null) {
            this.mAdapters.add(this.topAdapter);
        }
        if (this.liveAdapter != null) {
            this.mAdapters.add(this.liveAdapter);
        }
        AbsDelegateAdapter extraAdapter = FrsAdapterFactory.getInstance().createCommonAdapter(this.frsPage.getPageContext(), ThreadData.TYPE_EXTRA, this.frsPage.getUniqueId());
        if (extraAdapter != null) {
            this.mAdapters.add(extraAdapter);
        }
        // footerAdapter is added after all the optional adapters, so it is always the last fixed
        // entry.
        this.mAdapters.add(this.footerAdapter);
        for (AbsDelegateAdapter adapter : this.mAdapters) {
            if (adapter instanceof FrsDelegateAdapter) {
                ((FrsDelegateAdapter) adapter).bindPage(this.frsPage.getPageContext(), this.frsPage.getUniqueId());
            }
        }
        registerDataListener(bdTypeListView);
        // An empty list is sent out tagged with this page's unique id. Other listeners can fill
        // it, and adaptersListener then merges the result.
        AbsDelegateAdapterList absDelegateAdapterList = new AbsDelegateAdapterList();
        CustomResponsedMessage customResponsedMessage = new CustomResponsedMessage(2003008, absDelegateAdapterList);
        CustomMessage customMessage = new CustomMessage(2003008);
        customMessage.setTag(this.frsPage.getUniqueId());
        customResponsedMessage.setOrginalMessage(customMessage);
        MessageManager.getInstance().dispatchResponsedMessage(customResponsedMessage);
        // Hands over the whole registry, including fixed, auto-play and any outside adapters
        // already merged.
        bdTypeListView.addAdapters(this.mAdapters);
    }

    /**
     * Registers forumListener only when addForumAdapters reports no adapter types, so the retry
     * exists only while it is needed.
     */
    private void registerDataListener(BdTypeListView bdTypeListView) {
        if (this.frsPage != null && bdTypeListView != null && !addForumAdapters(bdTypeListView)) {
            this.frsPage.registerListener(this.forumListener);
        }
    }

    /**
     * Returns true as soon as AutoPlayHelper gives a non-empty type list, even if the factory
     * returns null for every type. Returns false on a null page or list, or no types. Each call
     * replaces forumAdapters with a new list.
     */
    private boolean addForumAdapters(BdTypeListView bdTypeListView) {
        ArrayList<BdUniqueId> types;
        FrsDelegateAdapter adapter;
        if (this.frsPage == null || bdTypeListView == null) {
            return false;
        }
        this.forumAdapters = new ArrayList();
        boolean z = false;
        types = AutoPlayHelper.getAdapterTypes();
        if (types != null && types.size() > 0) {
            int size = types.size();
            for (int i = 0; i < size; i++) {
                // One adapter per type. Non-null ones go both into the registry and into a batch
                // handed to the list view.
                adapter = FrsAdapterFactory.getInstance().createDelegateAdapter(this.frsPage.getPageContext(), types.get(i), this.frsPage.getUniqueId());
                if (adapter != null) {
                    this.mAdapters.add(adapter);
                    this.forumAdapters.add(adapter);
                }
            }
            if (!ListUtils.isEmpty(this.forumAdapters)) {
                bdTypeListView.addAdapters(this.forumAdapters);
            }
            z = true;
        }
        return z;
    }

    /**
     * Releases only FrsDelegateAdapter entries; other adapters in mAdapters are left alone.
     */
    public void onDestory() {
        for (AbsDelegateAdapter adapter : this.mAdapters) {
            if (adapter instanceof FrsDelegateAdapter) {
                ((FrsDelegateAdapter) adapter).release();
            }
        }
    }

    /**
     * Steps run in order: data to adapters, remove header items, AutoPlayHelper processing, advert
     * scan, header offset, then setData. So the list view only sees the list after all changes.
     * The given list is changed in place.
     */
    public void updateData(ArrayList<TypeAdapterItem> arrayList, FrsData frsData, boolean hasExtraHeader, boolean fromCDN) {
        setTbadkData(frsData);
        removeHeaderItems(arrayList);
        AutoPlayHelper.process(arrayList, 1);
        collectAdvertPositions(arrayList);
        notifyHeaderOffset(arrayList);
        this.mListView.setData(arrayList);
    }

    /**
     * The list and data are stored after updateData, so forumListener replays the list as
     * updateData left it.
     */
    public void refreshData(ArrayList<TypeAdapterItem> arrayList, FrsData frsData) {
        updateData(arrayList, frsData, this.hasExtraHeader, this.fromCDN);
        this.itemList = arrayList;
        this.frsData = frsData;
    }

    /**
     * Returns the indexes of AdvertAppInfo items, or null for a null or empty list. For example,
     * adverts at indexes 2 and 7 give [2, 7], and the map gains keys 2 and 7 unless those items
     * are already stored.
     */
    private ArrayList<Integer> collectAdvertPositions(ArrayList<TypeAdapterItem> arrayList) {
        if (arrayList == null || arrayList.size() == 0) {
            return null;
        }
        ArrayList<Integer> arrayList2 = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            TypeAdapterItem item = arrayList.get(i);
            if (item instanceof AdvertAppInfo) {
                arrayList2.add(Integer.valueOf(i));
                if (this.advertMap != null && !this.advertMap.containsValue(item)) {
                    this.advertMap.put(Integer.valueOf(i), (ThreadData) item);
                }
            }
        }
        return arrayList2;
    }

    /**
     * Passes the flag on only when it changes, so repeated calls with the same value do nothing.
     */
    public void setHeaderShown(boolean headerShown) {
        if (this.headerShown != headerShown) {
            this.headerShown = headerShown;
            if (this.headerAdapter != null) {
                this.headerAdapter.setHeaderVisible(headerShown);
            }
        }
    }

    public void setSecondaryVisible(boolean visible) {
        if (this.bottomBarAdapter != null) {
            this.bottomBarAdapter.showSecondary(visible);
        }
    }

    public void setPrimaryVisible(boolean visible) {
        if (this.topBarAdapter != null) {
            this.topBarAdapter.showPrimary(visible);
        }
    }

    /**
     * Returns the live advert map, so callers see later additions and their own changes affect
     * this manager.
     */
    public HashMap<Integer, ThreadData> all() {
        return this.advertMap;
    }

    /**
     * Clears the pending state of every ThreadData item in the list view whose state is non-zero.
     * Does nothing if the list is missing or empty.
     */
    public void updateAdvertItems() {
        if (this.mListView != null && this.mListView.getData() != null && this.mListView.getData().size() != 0) {
            for (TypeAdapterItem item : (List<TypeAdapterItem>) (List) this.mListView.getData()) {
                if ((item instanceof ThreadData) && ((ThreadData) item).getPendingState() != 0) {
                    ((ThreadData) item).resetPendingState();
                }
            }
        }
    }

    /**
     * Only a TypeListAdapter is notified; any other adapter type on the list view is ignored.
     */
    public void notifyDataSetChanged() {
        if (this.mListView.getAdapter() instanceof TypeListAdapter) {
            ((TypeListAdapter) this.mListView.getAdapter()).notifyDataSetChanged();
        }
    }

    public void onChangeSkinType(int skinType) {
        if (this.topBarAdapter != null) {
            this.topBarAdapter.onChangeSkinType(skinType);
        }
        if (this.bottomBarAdapter != null) {
            this.bottomBarAdapter.onChangeSkinType(skinType);
        }
    }

    public void notifyDataSetInvalidated() {
        if (this.mListView.getAdapter() instanceof TypeListAdapter) {
            ((TypeListAdapter) this.mListView.getAdapter()).notifyDataSetInvalidated();
        }
    }

    public void setFromCDN(boolean isFromCDN) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsDelegateAdapter) {
                    ((FrsDelegateAdapter) adapter).setFromCDN(isFromCDN);
                }
            }
        }
    }

    /**
     * Called first by updateData, so every FrsDelegateAdapter holds the new FrsData before the
     * list is rebuilt.
     */
    public void setTbadkData(FrsData frsData) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsDelegateAdapter) {
                    ((FrsDelegateAdapter) adapter).setFrsData(frsData);
                }
            }
        }
    }

    public void setFrsPageData(FrsPageData pageData) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsDelegateAdapter) {
                    ((FrsDelegateAdapter) adapter).setPageData(pageData);
                }
            }
        }
    }

    /**
     * Delegates to headerAdapter and falls back to 0 when it is absent. The middle and bottom
     * counts work the same way.
     */
    public int getTopCount() {
        if (this.headerAdapter != null) {
            return this.headerAdapter.getTopThreadCount();
        }
        return 0;
    }

    public int getMiddleCount() {
        if (this.headerAdapter != null) {
            return this.headerAdapter.getMiddleThreadCount();
        }
        return 0;
    }

    public int getBottomCount() {
        if (this.headerAdapter != null) {
            return this.headerAdapter.getBottomThreadCount();
        }
        return 0;
    }

    /**
     * FrsDelegateAdapter entries take the listener through their own setter. Of the other
     * adapters, only one whose type is TYPE_EXTRA gets it, so the recommend and advert adapters
     * receive none.
     */
    public void setOnAdapterItemClickListener(OnAdapterItemClickListener listener) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter != null) {
                    if (adapter instanceof FrsDelegateAdapter) {
                        ((FrsDelegateAdapter) adapter).setOnAdapterItemClickListener(listener);
                    } else if (adapter.getType() == ThreadData.TYPE_EXTRA) {
                        adapter.setOnAdapterItemClickListener(listener);
                    }
                }
            }
        }
    }

    public void setOnAdapterItemLongClickListener(OnAdapterItemLongClickListener listener) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter != null) {
                    if (adapter instanceof FrsDelegateAdapter) {
                        ((FrsDelegateAdapter) adapter).setOnAdapterItemLongClickListener(listener);
                    } else if (adapter.getType() == ThreadData.TYPE_EXTRA) {
                        adapter.setOnAdapterItemLongClickListener(listener);
                    }
                }
            }
        }
    }

    /**
     * Counts leading items whose type id matches TYPE_HEADER_ITEM, stopping at the first item that
     * differs. It adds one when hasExtraHeader is set, and gives the same offset to every
     * FrsDelegateAdapter. Example: [header, header, thread] with hasExtraHeader true gives 2 + 1 =
     * 3.
     */
    private void notifyHeaderOffset(ArrayList<TypeAdapterItem> arrayList) {
        if (this.mAdapters != null && this.mAdapters.size() != 0) {
            int i = 0;
            if (arrayList != null && arrayList.size() > 0) {
                Iterator<TypeAdapterItem> it = arrayList.iterator();
                // count the leading header items
                while (it.hasNext() && it.next().getType().getId() == ThreadData.TYPE_HEADER_ITEM.getId()) {
                    i++;
                }
            }
            if (this.hasExtraHeader) {
                i++;
            }
            for (AbsDelegateAdapter adapter : this.mAdapters) {
                if (adapter instanceof FrsDelegateAdapter) {
                    ((FrsDelegateAdapter) adapter).setHeaderOffset(i);
                }
            }
        }
    }

    /**
     * Removes every header item wherever it sits, not just the leading ones.
     */
    private void removeHeaderItems(ArrayList<TypeAdapterItem> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i).getType().getId() == ThreadData.TYPE_HEADER_ITEM.getId()) {
                    // The index is stepped back after a removal so the element that moved into
                    // this slot is checked too. For [H, H, T], both H go at index 0 and T stays.
                    arrayList.remove(i--);
                }
            }
        }
    }
}
