/*
 * Loads the god square list page by page and turns each response into list items for a Callback
 * supplied by the caller. update starts a refresh: it asks the network for page 1, or the local
 * cache when offline, and a cache miss falls back to the network. loadNextPage asks for the page
 * after the last one requested. Results from HTTP, socket or cache all pass through buildItems. It
 * looks up user ids in a map filled from each response's user list and numbers hot users with a
 * counter shared across pages.
 */
package com.baidu.tieba.godSquare.model;

import android.support.v4.util.LongSparseArray;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.CustomMessageTask;
import com.baidu.adp.lib.util.NetworkUtils;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.card.data.GodCardData;
import com.baidu.tieba.card.divider.DividerCardData;
import com.baidu.tieba.godSquare.model.req.GodSquareCacheRequestMsg;
import com.baidu.tieba.godSquare.model.req.GodSquareRequestMsg;
import com.baidu.tieba.godSquare.model.res.GodSquareCacheResponsedMsg;
import com.baidu.tieba.godSquare.model.res.GodSquareHttpResponsedMsg;
import com.baidu.tieba.godSquare.model.res.GodSquareSocketResponsedMsg;
import com.baidu.tieba.pluginInjectCore.R;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetHotGod.DataRes;
import tbclient.GetHotGod.GetHotGodResIdl;
import tbclient.User;

public class GodSquareModel {
    // The page request (HTTP 1003099, socket 309315) and the cache read (2016446) are registered
    // once, when the model is first used.
    static {
        TaskRegisterHelper.registerSocketTask(309315, GodSquareSocketResponsedMsg.class, false, false);
        TaskRegisterHelper.registerTask(309315, 1003099, "c/u/god/getHotGod", GodSquareHttpResponsedMsg.class, false, false, true, true);
        MessageManager.getInstance().registerTask(new CustomMessageTask(2016446, new CustomMessageTask.CustomRunnable<Object>() {
            @Override
            public CustomResponsedMessage<?> run(CustomMessage<Object> message) {
                // The request's cacheKey names the entry. A missing entry gives a response with
                // null data, which the cache listener treats as a miss.
                byte[] bytes = new GodSquareCache().loadBytes(((GodSquareCacheRequestMsg) message).cacheKey);
                GetHotGodResIdl cached = bytes == null ? null : new Wire().parseFrom(bytes, GetHotGodResIdl.class);
                return new GodSquareCacheResponsedMsg(cached == null ? null : cached.data);
            }
        }));
    }

    private Callback callback;
    private BaseActivity activity;
    /**
     * The last page number sent to the network. requestCache does not change it.
     */
    private int pn = 0;
    /**
     * True after update and false after loadNextPage. It decides whether recommended users and
     * section headers are built.
     */
    private boolean refreshing;
    /**
     * Maps user id to parsed MetaData. It only grows: entries from earlier pages stay, and a later
     * copy of the same id replaces the earlier one.
     */
    private LongSparseArray<MetaData> metaDataCache;
    public List<ListItemData> godItems = new ArrayList();
    /**
     * The next rank to hand out. update resets it to 1, and buildItems increases it once for each
     * hot user it places.
     */
    public int hotRankCounter = 1;
    private NetMessageListener responseListener = new NetMessageListener(1003099, 309315) {
        @Override
        public void onMessage(ResponsedMessage<?> responseMessage) {
            // Without a callback the response is dropped. Both transports give the same result
            // shape, so both use buildItems, and the refreshing flag passed on is its value when
            // the response arrives.
            if (GodSquareModel.this.callback != null) {
                if (responseMessage instanceof GodSquareHttpResponsedMsg) {
                    GodSquareHttpResponsedMsg httpMsg = (GodSquareHttpResponsedMsg) responseMessage;
                    GodSquareModel.this.callback.onLoaded(GodSquareModel.this.buildItems(httpMsg.getResult()), GodSquareModel.this.refreshing, httpMsg.getHasMore(), httpMsg.getErrorString());
                } else if (responseMessage instanceof GodSquareSocketResponsedMsg) {
                    GodSquareSocketResponsedMsg socketMsg = (GodSquareSocketResponsedMsg) responseMessage;
                    GodSquareModel.this.callback.onLoaded(GodSquareModel.this.buildItems(socketMsg.getResult()), GodSquareModel.this.refreshing, socketMsg.getHasMore(), socketMsg.getErrorString());
                }
            }
        }
    };
    private CustomMessageListener cacheListener = new CustomMessageListener(2016446) {
        @Override
        public void onMessage(CustomResponsedMessage<?> responseMessage) {
            if (GodSquareModel.this.callback != null) {
                // A response of an unexpected type, or a cached result with no users, counts as a
                // miss, and page 1 is fetched from the network instead.
                if (!(responseMessage instanceof GodSquareCacheResponsedMsg)) {
                    GodSquareModel.this.requestPage(1);
                    return;
                }
                GodSquareCacheResponsedMsg msg = (GodSquareCacheResponsedMsg) responseMessage;
                if (msg.getResult() == null || ListUtils.isEmpty(msg.getResult().user_list)) {
                    GodSquareModel.this.requestPage(1);
                } else {
                    // Cached data is always reported with hasMore true.
                    GodSquareModel.this.callback.onLoaded(GodSquareModel.this.buildItems(msg.getResult()), GodSquareModel.this.refreshing, true, msg.getErrorString());
                }
            }
        }
    };

    public GodSquareModel(Callback callback, BaseActivity activity) {
        this.callback = callback;
        this.activity = activity;
        registerListener();
    }

    // Loads the first page from the network when available, otherwise from the local cache.
    public void update() {
        this.hotRankCounter = 1;
        this.refreshing = true;
        if (NetworkUtils.isNetworkAvailable()) {
            requestPage(1);
        } else {
            requestCache(1);
        }
    }

    /**
     * After update requests page 1, the first call here asks for page 2 and the next for page 3.
     * Clearing refreshing makes buildItems skip recommendations and headers for the appended page.
     */
    public void loadNextPage() {
        this.refreshing = false;
        requestPage(this.pn + 1);
    }

    private void requestPage(int pageNum) {
        if (this.activity != null) {
            // pn is recorded only when a request is actually sent.
            this.pn = pageNum;
            GodSquareRequestMsg msg = new GodSquareRequestMsg();
            msg.pn = pageNum;
            this.activity.sendMessage(msg);
        }
    }

    private void requestCache(int pageNum) {
        if (this.activity != null) {
            GodSquareCacheRequestMsg msg = new GodSquareCacheRequestMsg();
            // The key is the page number as text, so page 1 is read under "1".
            msg.cacheKey = pageNum + "";
            this.activity.sendMessage(msg);
        }
    }

    private void registerListener() {
        // Without an activity no listener is registered and no request is sent, so the callback is
        // never called.
        if (this.activity != null) {
            this.activity.registerListener(this.cacheListener);
            this.activity.registerListener(this.responseListener);
        }
    }

    private List<ListItemData> buildItems(DataRes data) {
        // Returns null when the response has no users. If there are users but none of their ids
        // appears in either id list, the result is an empty list.
        if (data == null || ListUtils.isEmpty(data.user_list)) {
            return null;
        }
        List<ListItemData> datas = new ArrayList<>();
        // Users are parsed before the id lists are walked, because both lists refer to users only
        // by id.
        cacheUsers(data.user_list);
        List<ListItemData> recommendData = new ArrayList<>();
        List<ListItemData> hotData = new ArrayList<>();
        // Recommended users are built only on a refresh, so appended pages contain hot users only.
        if (!ListUtils.isEmpty(data.recommend_uid_list) && this.refreshing) {
            for (Long id : data.recommend_uid_list) {
                MetaData metaData;
                // Ids that are null or missing from the user map are skipped.
                if (!(id == null || (metaData = this.metaDataCache.get(id.longValue())) == null)) {
                    GodCardData godData = new GodCardData();
                    godData.metaData = metaData;
                    godData.type = 1;
                    recommendData.add(godData);
                }
            }
            if (!(this.activity == null || ListUtils.isEmpty(recommendData))) {
                DividerCardData dividerCardData = new DividerCardData();
                dividerCardData.title = this.activity.getResources().getString(R.string.special_recommend);
                dividerCardData.needTopMargin = false;
                // The header goes first and has no top margin because it opens the list.
                recommendData.add(0, dividerCardData);
            }
            datas.addAll(recommendData);
        }
        if (!ListUtils.isEmpty(data.hot_uid_list)) {
            for (Long id : data.hot_uid_list) {
                MetaData metaData;
                if (!(id == null || (metaData = this.metaDataCache.get(id.longValue())) == null)) {
                    GodCardData godData = new GodCardData();
                    godData.metaData = metaData;
                    godData.type = 0;
                    // Ranks continue across pages. With 20 hot users on page 1 they get ranks 1 to
                    // 20, and page 2 starts at 21. A skipped id does not use up a rank.
                    godData.rank = this.hotRankCounter;
                    hotData.add(godData);
                    this.hotRankCounter++;
                }
            }
            // The hot header appears only on a refresh. It gets a top margin only when a
            // recommended section sits above it.
            if (!(this.activity == null || ListUtils.isEmpty(hotData) || !this.refreshing)) {
                DividerCardData dividerCardData = new DividerCardData();
                dividerCardData.title = this.activity.getResources().getString(R.string.hot_god);
                if (ListUtils.isEmpty(recommendData)) {
                    dividerCardData.needTopMargin = false;
                } else {
                    dividerCardData.needTopMargin = true;
                }
                hotData.add(0, dividerCardData);
            }
            datas.addAll(hotData);
        }
        return datas;
    }

    private void cacheUsers(List<User> userList) {
        if (this.metaDataCache == null) {
            this.metaDataCache = new LongSparseArray<>();
        }
        // Each user is stored under its protobuf id, and the parsed MetaData is what the map
        // keeps.
        for (User user : userList) {
            GodCardData godCardData = new GodCardData();
            godCardData.metaData = new MetaData();
            godCardData.metaData.parserProtobuf(user);
            this.metaDataCache.put(user.id.longValue(), godCardData.metaData);
        }
    }

    /**
     * True only for ids that appeared in some response since this model was created.
     */
    public boolean isUserCached(long id) {
        if (this.metaDataCache == null || this.metaDataCache.get(id) == null) {
            return false;
        }
        return true;
    }

    public interface Callback {
        /**
         * items is null when the response had no users, and isRefresh is the refreshing flag at
         * the time of delivery.
         */
        void onLoaded(List<ListItemData> items, boolean isRefresh, boolean hasMore, String errorString);
    }
}
