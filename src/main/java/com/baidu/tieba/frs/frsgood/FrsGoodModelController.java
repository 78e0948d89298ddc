/*
 * Loads a forum's "good" thread list page by page and hands each result to the owning fragment.
 * initFromBundle must run first, because it creates the request template, the data model and the
 * network model that the other methods use. refresh and loadMore build a request from the
 * template, and sendRequest fills in the fixed parameters and starts the load. The socket and HTTP
 * callbacks then record a status, and handleResponse stores the threads, turns them into cards and
 * reports the result to the fragment's dataLoadListener. forumId acts as a filter, so responses
 * sent for a different cid are dropped.
 */
package com.baidu.tieba.frs.frsgood;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.log.ResponseLogger;
import com.baidu.tbadk.core.data.ThreadInfoData;
import com.baidu.tbadk.core.data.ThreadCardData;
import com.baidu.tbadk.core.SettingManager;
import com.baidu.tbadk.core.util.ImageQualitySettings;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.mvc.message.MvcHttpMessage;
import com.baidu.tbadk.mvc.message.MvcHttpResponsedMessage;
import com.baidu.tbadk.mvc.message.MvcNetMessage;
import com.baidu.tbadk.mvc.message.MvcSocketMessage;
import com.baidu.tbadk.mvc.message.MvcSocketResponsedMessage;
import com.baidu.tbadk.mvc.model.NetModel;
import com.baidu.tieba.frs.FrsNetStats;
import com.baidu.tieba.frs.mc.FrsNetModel;
import com.baidu.tieba.tbadkCore.FrsRequestData;
import com.baidu.tieba.tbadkCore.FrsLoadStatus;
import com.baidu.tieba.tbadkCore.FrsResponseData;
import com.baidu.tieba.tbadkCore.FrsDataModel;

import java.util.ArrayList;

public class FrsGoodModelController extends BdBaseModel implements NetModel.ResponseListener<FrsRequestData, FrsResponseData> {
    /**
     * Filled at the start of each network callback, before handleResponse runs, so onLoadFinished
     * always gets the status of the response it is reporting.
     */
    private FrsLoadStatus.Result lastResult;
    private String forumName = null;
    /**
     * Holds the type of the latest request (3 for refresh, 4 for load more). sendRequest passes it
     * to onLoadStart and as the update type, and handleResponse passes it to onLoadFinished.
     */
    private int mType = 3;
    private int mPn = 1;
    private String fromPage = null;
    private int mFlag = 0;
    private FrsRequestData requestData;
    private String mPageType = "normal_page";
    /**
     * Copied from fromPage and sent as the st type until a response is accepted. After that it is
     * null, so later requests leave the st type out.
     */
    private String mSource = null;
    /**
     * Stays null until updateLastId finds a non-empty value, and is sent with every request after
     * that.
     */
    private String lastId = null;
    /**
     * Sent as the request cid. handleResponse ignores any response whose request carried a
     * different cid.
     */
    private int forumId = 0;
    private long lastRequestTime = 0L;
    private long firstLoadTime = 0L;
    private long secondLoadTime = 0L;
    private long cacheTime = 0L;
    /**
     * Holds the model's thread list after convertThreads has replaced its entries in place.
     */
    private ArrayList<ListItemData> threadList;
    private FrsDataModel threadListModel;
    private FrsGoodFragment owner;
    private FrsNetModel<FrsGoodActivity> netModel;

    protected boolean LoadData() {
        return false;
    }

    public FrsGoodModelController(FrsGoodFragment frsGoodFragment) {
        super(frsGoodFragment.getPageContext());
        this.owner = frsGoodFragment;
    }

    protected void onActivityDestroy() {
        this.netModel.cancelLoadData();
    }

    /**
     * A null bundle leaves the defaults as they are, and empty or missing strings become "", so
     * the length checks below never meet null.
     */
    public void initFromBundle(Bundle bundle) {
        if (bundle != null) {
            this.forumName = bundle.getString("name");
            this.fromPage = bundle.getString("from");
            this.mFlag = bundle.getInt("flag", 0);
        }
        if (TextUtils.isEmpty(this.forumName)) {
            this.forumName = "";
        }
        if (TextUtils.isEmpty(this.fromPage)) {
            this.fromPage = "";
        }
        // mSource is taken before the fallback below. For example, with name "x" and no "from",
        // mSource stays "" and is still sent as the st type, while fromPage becomes
        // "tb_forumlist".
        this.mSource = this.fromPage;
        this.requestData = new FrsRequestData();
        this.threadListModel = new FrsDataModel();
        this.netModel = new FrsNetModel(this.owner.getPageContext(), this.requestData);
        this.netModel.setResponseListener(this);
        this.netModel.setUniqueId(getUniqueId());
        if (this.forumName != null && this.forumName.length() > 0 && (this.fromPage == null || this.fromPage.length() <= 0)) {
            this.fromPage = "tb_forumlist";
        }
    }

    /**
     * Writes the same keys that initFromBundle reads. The "good" flag is not read back by this
     * class.
     */
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("name", this.forumName);
        bundle.putString("from", this.fromPage);
        bundle.putInt("flag", this.mFlag);
        bundle.putBoolean("good", true);
    }

    public boolean refresh(boolean force) {
        // Builds the request by round-tripping requestData through JSON, so it starts with the
        // parameters of the last accepted request. Page 1 restarts paging.
        FrsRequestData frsRequestData = (FrsRequestData) FrsRequestData.objectWithJson(FrsRequestData.jsonWithObject(this.requestData), FrsRequestData.class);
        frsRequestData.setPn(1);
        sendRequest(frsRequestData, 3);
        return true;
    }

    public void loadMore(int pn) {
        // Skips the call while a load is still running, so repeated triggers do not queue
        // overlapping page requests. refresh has no such check.
        if (!this.netModel.isLoading()) {
            FrsRequestData frsRequestData = (FrsRequestData) FrsRequestData.objectWithJson(FrsRequestData.jsonWithObject(this.requestData), FrsRequestData.class);
            frsRequestData.setPn(pn);
            sendRequest(frsRequestData, 4);
        }
    }

    private void sendRequest(FrsRequestData frsRequestData, int type) {
        // Nothing happens, not even onLoadStart, unless the fragment is attached and has a page
        // context.
        if (this.owner != null && this.owner.isAdded() && this.owner.getPageContext() != null) {
            this.owner.dataLoadListener.onLoadStart(type);
            this.netModel.setRequestData(frsRequestData);
            this.mType = type;
            frsRequestData.setKw(this.forumName);
            // Requests 35 rows per page when small pages are enabled and 50 otherwise.
            if (SettingManager.getInstance().isSmallPageEnabled()) {
                frsRequestData.setRn(35);
            } else {
                frsRequestData.setRn(50);
            }
            frsRequestData.setWithGroup(1);
            frsRequestData.setIsGood(1);
            frsRequestData.setCid(this.forumId);
            int screenWidth = UiUtils.getScreenWidth(this.owner.getPageContext().getPageActivity());
            int screenHeight = UiUtils.getScreenHeight(this.owner.getPageContext().getPageActivity());
            float density = TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics().density;
            // Image quality type is 2 when high quality is on and 1 otherwise.
            int qType = ImageQualitySettings.getInstance().isHighQuality() ? 2 : 1;
            frsRequestData.setScrW(screenWidth);
            frsRequestData.setScrH(screenHeight);
            frsRequestData.setScrDip(density);
            frsRequestData.setqType(qType);
            frsRequestData.setLastId(this.lastId);
            if (this.mSource != null) {
                frsRequestData.setStType(this.mSource);
            }
            // Each FrsNetStats value is copied only when it is non-zero. The cost time and the
            // data size are narrowed to int.
            if (FrsNetStats.costTime != 0) {
                frsRequestData.setCtime((int) FrsNetStats.costTime);
            }
            if (FrsNetStats.dataSize != 0) {
                frsRequestData.setDataSize((int) FrsNetStats.dataSize);
            }
            if (FrsNetStats.netError != 0) {
                frsRequestData.setNetError(FrsNetStats.netError);
            }
            frsRequestData.setUpdateType(this.mType);
            // markRequestAndLoad stamps lastRequestTime, then starts the network model with the
            // request set above.
            frsRequestData.setNeedCache(false);
            markRequestAndLoad();
        }
    }

    /**
     * Accepts a response when the request is null or its cid equals forumId. For example, after
     * setForumIdAndRefresh(2), a late response for cid 1 returns false and leaves the list and the
     * listener untouched. An accepted request replaces requestData, so the next loadMore keeps its
     * kw and page settings, and its page number and forum name are pushed to the owner.
     */
    protected boolean handleResponse(FrsRequestData frsRequestData, FrsResponseData responseData) {
        boolean handled = false;
        if (frsRequestData == null || frsRequestData.getCid() == this.forumId) {
            this.threadListModel.receiveData(responseData);
            this.threadList = this.threadListModel.getThreadList();
            convertThreads(this.threadList);
            this.mPageType = "good_page";
            if (frsRequestData != null) {
                this.requestData = frsRequestData;
                this.mPn = this.requestData.getPn();
                this.forumName = this.requestData.getKw();
                this.owner.setForumName(this.forumName);
                this.owner.setFrom(this.fromPage);
                this.owner.setPn(this.mPn);
                this.owner.setFlag(this.mFlag);
            }
            this.owner.dataLoadListener.onLoadFinished(this.mType, false, this.lastResult);
            // Cleared after the first accepted response, so only the first load reports where the
            // page was opened from.
            this.mSource = null;
            handled = true;
        }
        return handled;
    }

    // Replaces every ThreadInfoData in the list, in place, with a ThreadCardData built from it.
    public void convertThreads(ArrayList<ListItemData> arrayList) {
        // Walks from the last index down to 0. Removing and inserting at the same index keeps the
        // size and every other position the same. For example, [info A, other B] becomes [card A,
        // B]. An empty list is left as it is.
        if (!ListUtils.isEmpty(arrayList)) {
            int size = arrayList.size() - 1;
            while (true) {
                int i = size;
                if (i >= 0) {
                    ListItemData item = arrayList.get(i);
                    if (item instanceof ThreadInfoData) {
                        ThreadInfoData threadInfo = (ThreadInfoData) item;
                        ThreadCardData card = new ThreadCardData();
                        card.fillFrom(threadInfo, -1);
                        arrayList.remove(i);
                        arrayList.add(i, card);
                    }
                    size = i - 1;
                } else {
                    return;
                }
            }
        }
    }

    public void onSocketResponse(MvcSocketResponsedMessage<FrsResponseData, ?> mvcSocketResponsedMessage, MvcSocketMessage<FrsRequestData, FrsResponseData> mvcSocketMessage, MvcNetMessage<FrsRequestData, FrsResponseData> mvcNetMessage) {
        // The status is built and stored in lastResult before handleResponse, which reads it.
        FrsLoadStatus.Result result = new FrsLoadStatus.Result();
        // Error codes -13..-10 are treated as network errors.
        result.notNetError = mvcSocketResponsedMessage.getError() < -13 || mvcSocketResponsedMessage.getError() > -10;
        result.isSuccess = !mvcSocketResponsedMessage.hasError();
        result.errorCode = mvcSocketResponsedMessage.getError();
        result.errorMsg = mvcSocketResponsedMessage.getErrorString();
        result.downSize = mvcSocketResponsedMessage.getDownSize();
        this.lastResult = result;
        FrsRequestData frsRequestData = null;
        FrsResponseData responseData = null;
        if (mvcSocketResponsedMessage != null) {
            responseData = (FrsResponseData) mvcSocketResponsedMessage.getData();
            if (mvcSocketMessage != null) {
                frsRequestData = (FrsRequestData) mvcSocketMessage.getRequestData();
            }
            // When both messages are present, the request data from the net message wins over that
            // from the socket message.
            if (mvcNetMessage != null) {
                frsRequestData = (FrsRequestData) mvcNetMessage.getRequestData();
            }
        }
        handleResponse(frsRequestData, responseData);
        if (mvcSocketResponsedMessage != null) {
            // The error code and string are copied to the base model's fields only after the
            // response has been handled.
            this.mErrorCode = mvcSocketResponsedMessage.getError();
            this.mErrorString = mvcSocketResponsedMessage.getErrorString();
        }
        long logId = 0;
        if (mvcSocketMessage != null) {
            logId = mvcSocketMessage.getClientLogID();
            frsRequestData = (FrsRequestData) mvcSocketMessage.getRequestData();
        }
        // The net message's log id overrides the socket message's client log id. The log extras
        // are kw and the response sequence id.
        if (mvcNetMessage != null) {
            logId = mvcNetMessage.getLogID();
            frsRequestData = (FrsRequestData) mvcNetMessage.getRequestData();
        }
        int error = mvcSocketResponsedMessage.getError();
        String errorString = mvcSocketResponsedMessage.getErrorString();
        Object[] logExtras = new Object[4];
        logExtras[0] = "kw";
        logExtras[1] = frsRequestData != null ? frsRequestData.getKw() : null;
        logExtras[2] = "seq_id";
        logExtras[3] = mvcSocketResponsedMessage.sequenceID;
        ResponseLogger.log("frs", logId, mvcSocketResponsedMessage.getCmd(), "socket_resp", error, errorString, logExtras);
    }

    public void onHttpResponse(MvcHttpResponsedMessage<FrsResponseData> mvcHttpResponsedMessage, MvcHttpMessage<FrsRequestData, FrsResponseData> mvcHttpMessage, MvcNetMessage<FrsRequestData, FrsResponseData> mvcNetMessage) {
        // Works the same way as the socket callback, except that the log extras hold only kw.
        FrsLoadStatus.Result result = new FrsLoadStatus.Result();
        // Error codes -13..-10 are treated as network errors.
        result.notNetError = mvcHttpResponsedMessage.getError() < -13 || mvcHttpResponsedMessage.getError() > -10;
        result.isSuccess = !mvcHttpResponsedMessage.hasError();
        result.errorCode = mvcHttpResponsedMessage.getError();
        result.errorMsg = mvcHttpResponsedMessage.getErrorString();
        result.downSize = mvcHttpResponsedMessage.getDownSize();
        this.lastResult = result;
        FrsRequestData frsRequestData = null;
        FrsResponseData responseData = null;
        if (mvcHttpResponsedMessage != null) {
            responseData = (FrsResponseData) mvcHttpResponsedMessage.getData();
            if (mvcHttpMessage != null) {
                frsRequestData = (FrsRequestData) mvcHttpMessage.getRequestData();
            }
            if (mvcNetMessage != null) {
                frsRequestData = (FrsRequestData) mvcNetMessage.getRequestData();
            }
        }
        handleResponse(frsRequestData, responseData);
        if (mvcHttpResponsedMessage != null) {
            this.mErrorCode = mvcHttpResponsedMessage.getError();
            this.mErrorString = mvcHttpResponsedMessage.getErrorString();
        }
        long logId = 0;
        if (mvcHttpMessage != null) {
            logId = mvcHttpMessage.getClientLogID();
            frsRequestData = (FrsRequestData) mvcHttpMessage.getRequestData();
        }
        // The net message's log id and request data override those of the HTTP message.
        if (mvcNetMessage != null) {
            logId = mvcNetMessage.getLogID();
            frsRequestData = (FrsRequestData) mvcNetMessage.getRequestData();
        }
        int error = mvcHttpResponsedMessage.getError();
        String errorString = mvcHttpResponsedMessage.getErrorString();
        Object[] logExtras = new Object[2];
        logExtras[0] = "kw";
        logExtras[1] = frsRequestData != null ? frsRequestData.getKw() : null;
        ResponseLogger.log("frs", logId, mvcHttpResponsedMessage.getCmd(), "http_resp", error, errorString, logExtras);
    }

    /**
     * Keeps the previous lastId when any link in the forum, banner and last-ids chain is null or
     * the ids are empty. A new value is sent with the next request.
     */
    public void updateLastId() {
        String lastIds;
        if (this.threadListModel != null && this.threadListModel.getForum() != null && this.threadListModel.getForum().getBannerListData() != null && (lastIds = this.threadListModel.getForum().getBannerListData().getLastIds()) != null && !TextUtils.isEmpty(lastIds)) {
            this.lastId = lastIds;
        }
    }

    public int getType() {
        return this.mType;
    }

    public FrsDataModel getThreadListModel() {
        return this.threadListModel;
    }

    private void markRequestAndLoad() {
        this.lastRequestTime = System.currentTimeMillis();
        this.netModel.startLoad();
    }

    public long getCacheTime() {
        return this.cacheTime;
    }

    public long getFirstLoadTime() {
        return this.firstLoadTime;
    }

    public long getSecondLoadTime() {
        return this.secondLoadTime;
    }

    public long getLastRequestTime() {
        return this.lastRequestTime;
    }

    public boolean isNetLoading() {
        return this.netModel.isLoading();
    }

    /**
     * forumId is set before refresh, so the new request carries the new cid and handleResponse
     * accepts only responses that match it.
     */
    public void setForumIdAndRefresh(int tabId) {
        this.forumId = tabId;
        refresh(true);
    }

    /**
     * True when forumId is below 100, including the default of 0.
     */
    public boolean isBelowLimit() {
        return this.forumId < 100;
    }

    /**
     * Returns false without touching the network model. onActivityDestroy is where a running load
     * is cancelled.
     */
    public boolean cancelLoadData() {
        return false;
    }
}
