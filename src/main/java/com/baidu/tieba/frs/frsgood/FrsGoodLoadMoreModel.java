package com.baidu.tieba.frs.frsgood;

import com.baidu.adp.widget.ListView.ListItemData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.mvc.message.MvcHttpMessage;
import com.baidu.tbadk.mvc.message.MvcHttpResponsedMessage;
import com.baidu.tbadk.mvc.message.MvcNetMessage;
import com.baidu.tbadk.mvc.message.MvcSocketMessage;
import com.baidu.tbadk.mvc.message.MvcSocketResponsedMessage;
import com.baidu.tbadk.mvc.model.NetModel;
import com.baidu.tieba.frs.mc.FrsNetModel;
import com.baidu.tieba.tbadkCore.FrsDataModel;
import com.baidu.tieba.tbadkCore.FrsRequestData;
import com.baidu.tieba.tbadkCore.FrsResponseData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows the good tab shows and the threads still to fetch by id: a page may name the ids of
 * threads it did not send (thread_id_list); those are fetched a batch at a time and added below.
 * filterThreads keeps a thread from showing twice.
 */
public class FrsGoodLoadMoreModel implements NetModel.ResponseListener<FrsRequestData, FrsResponseData> {
    private static final int BATCH = 30;
    private final FrsGoodFragment mFragment;
    private FrsNetModel<?> mNetModel;
    private final ArrayList<ListItemData> mShown = new ArrayList<>();
    private int mBatchSize;
    public boolean isLoading;
    public boolean loadingDone;
    public int loadIndex;

    public FrsGoodLoadMoreModel(FrsGoodFragment fragment) {
        this.mFragment = fragment;
    }

    /** Makes the model that fetches threads by id, its replies coming here. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void registerListener() {
        this.mNetModel = new FrsNetModel(this.mFragment.getPageContext(), new FrsRequestData(), true);
        this.mNetModel.setResponseListener(this);
    }

    public void resetData() {
        this.mShown.clear();
        this.loadIndex = 0;
        this.loadingDone = false;
        this.isLoading = false;
    }

    /**
     * A refresh (true) makes these rows the shown ones; otherwise they go below the shown ones.
     * A thread already shown is left out. The rows to show come back.
     */
    public ArrayList<ListItemData> filterThreads(boolean isRefresh, ArrayList<ListItemData> rows) {
        if (isRefresh) {
            this.mShown.clear();
        }
        Set<String> ids = new HashSet<>();
        for (ListItemData row : this.mShown) {
            if (row instanceof ThreadData) {
                ids.add(((ThreadData) row).getId());
            }
        }
        if (rows != null && rows != this.mShown) {
            for (ListItemData row : rows) {
                if (!(row instanceof ThreadData) || ids.add(((ThreadData) row).getId())) {
                    this.mShown.add(row);
                }
            }
        }
        return new ArrayList<>(this.mShown);
    }

    public boolean hasMoreIds(List<Long> ids) {
        return !this.loadingDone && ids != null && this.loadIndex < ids.size();
    }

    /** The rows shown while more are on their way. */
    public ArrayList<ListItemData> getLoadingList() {
        return new ArrayList<>(this.mShown);
    }

    /** Fetches the next batch of the ids' threads of the forum. */
    public void loadMore(long forumId, List<Long> ids, String forumName, int pn) {
        int end = Math.min(this.loadIndex + BATCH, ids.size());
        StringBuilder batch = new StringBuilder();
        for (int i = this.loadIndex; i < end; i++) {
            batch.append(i > this.loadIndex ? "," : "").append(ids.get(i));
        }
        FrsRequestData request = new FrsRequestData();
        request.setKw(forumName);
        request.setPn(pn);
        request.setThreadIds(batch.toString());
        this.mBatchSize = end - this.loadIndex;
        this.isLoading = true;
        this.mNetModel.setRequestData(request);
        this.mNetModel.startLoad();
    }

    /** No socket server exists here: no reply comes this way. */
    @Override
    public void onSocketResponse(MvcSocketResponsedMessage<FrsResponseData, ?> reply, MvcSocketMessage<FrsRequestData, FrsResponseData> socketMessage, MvcNetMessage<FrsRequestData, FrsResponseData> netMessage) {
    }

    @Override
    public void onHttpResponse(MvcHttpResponsedMessage<FrsResponseData> reply, MvcHttpMessage<FrsRequestData, FrsResponseData> httpMessage, MvcNetMessage<FrsRequestData, FrsResponseData> netMessage) {
        this.isLoading = false;
        if (reply.hasError()) {
            this.mFragment.onLoadingFinished(this.mFragment.getFid());
            return;
        }
        this.loadIndex += this.mBatchSize;
        FrsDataModel page = new FrsDataModel();
        page.receiveData(reply.getData());
        if (this.loadIndex >= this.mFragment.getModelController().getThreadListModel().getThreadIdList().size()) {
            this.loadingDone = true;
        }
        this.mFragment.appendThreads(page.getThreadList());
    }
}
