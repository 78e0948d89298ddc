/*
 * Loads pages of threads for one module and passes each page to a ThreadLoadListener. refreshData
 * and loadMore read the id stored by setModuleId, so it should be set first; otherwise id 0 is
 * sent. requestThreads sends a SelectThreadRequestMessage over HTTP command 1003327 or socket
 * command 309459, and one listener handles both replies. The flags mIsLoading, mPn and mHasMore
 * are shared between the request side and that listener, which keeps one request in flight and
 * advances the page only after a successful reply.
 */
package com.baidu.tieba.bigv.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.framework.task.SocketMessageTask;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.bigv.data.BigVThreadItem;
import com.baidu.tieba.bigv.netmessage.SelectThreadHttpResponseMessage;
import com.baidu.tieba.bigv.netmessage.SelectThreadRequestMessage;
import com.baidu.tieba.bigv.netmessage.SelectThreadSocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.List;

public class BigVSelectThreadModel extends BdBaseModel<BaseActivity<?>> {
    private ThreadLoadListener callback;
    private boolean mHasMore;
    /**
     * Set when a request is sent, and cleared after the reply is handled or by cancelLoadData;
     * while it is set, requestThreads ignores calls.
     */
    private boolean mIsLoading;
    private long moduleId;
    /**
     * Page number that loadMore requests next; starts at 1 and advances by one per successful
     * reply.
     */
    private int mPn = 1;
    private NetMessageListener mNetMessageListener = new NetMessageListener(1003327, 309459) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null) {
                int error = responsedMessage.getError();
                String errorString = responsedMessage.getErrorString();
                List<BigVThreadItem> list = null;
                if (responsedMessage instanceof SelectThreadHttpResponseMessage) {
                    list = ((SelectThreadHttpResponseMessage) responsedMessage).getThreadList();
                }
                if (responsedMessage instanceof SelectThreadSocketResponseMessage) {
                    list = ((SelectThreadSocketResponseMessage) responsedMessage).getThreadList();
                }
                // Only a reply with error 0 moves paging on: hasMore becomes true if the page had
                // any thread, and mPn increments. Example: refreshData sends pn 1; a 20-item reply
                // sets hasMore and makes mPn 2; an empty reply to pn 2 then clears hasMore and
                // makes mPn 3.
                if (error == 0) {
                    BigVSelectThreadModel.this.mHasMore = !ListUtils.isEmpty(list);
                    BigVSelectThreadModel.this.mPn++;
                }
                if (BigVSelectThreadModel.this.callback != null) {
                    BigVSelectThreadModel.this.callback.onThreadsLoaded(error, errorString, list);
                }
                // The flag is cleared only after the callback returns, so a loadMore called from
                // inside the callback is ignored.
                BigVSelectThreadModel.this.mIsLoading = false;
            }
        }
    };

    public BigVSelectThreadModel(BaseActivity<?> baseActivity) {
        super(baseActivity.getPageContext());
        this.mIsLoading = false;
        registerListener(this.mNetMessageListener);
        registerHttpRoute();
        registerSocketTask();
    }

    private void registerHttpRoute() {
        TaskRegisterHelper.registerTask(309459, 1003327, "c/u/user/selectvthread", SelectThreadHttpResponseMessage.class, true, true, true, true);
    }

    private void registerSocketTask() {
        SocketMessageTask socketMessageTask = new SocketMessageTask(309459);
        socketMessageTask.setNeedAck(true);
        socketMessageTask.setResponsedClass(SelectThreadSocketResponseMessage.class);
        socketMessageTask.setNeedCompress(false);
        MessageManager.getInstance().registerTask(socketMessageTask);
    }

    public void setListener(ThreadLoadListener threadLoadListener) {
        this.callback = threadLoadListener;
    }

    public boolean hasMore() {
        return this.mHasMore;
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        this.mIsLoading = false;
        return false;
    }

    public void setModuleId(long moduleId) {
        this.moduleId = moduleId;
    }

    /**
     * Resets to page 1 before sending. If a request is already in flight, the send is dropped, but
     * mPn stays reset until that reply increments it.
     */
    public void refreshData() {
        this.mPn = 1;
        requestThreads(this.moduleId, this.mPn);
    }

    /**
     * Does not check hasMore; the caller decides whether another page is wanted.
     */
    public void loadMore() {
        requestThreads(this.moduleId, this.mPn);
    }

    /**
     * The pn argument is sent as given and does not update mPn; the reply still increments mPn by
     * one.
     */
    public void requestThreads(long moduleId, int pn) {
        if (!this.mIsLoading) {
            this.mIsLoading = true;
            SelectThreadRequestMessage selectThreadRequestMessage = new SelectThreadRequestMessage();
            double density = TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics().density;
            int screenWidth = UiUtils.getScreenWidth(TbadkCoreApplication.getInst().getApp());
            int screenHeight = UiUtils.getScreenHeight(TbadkCoreApplication.getInst().getApp());
            int viewImageQuality = CoreSettings.getInstance().getViewImageQuality();
            selectThreadRequestMessage.setModule_id(moduleId);
            selectThreadRequestMessage.setPn(pn);
            selectThreadRequestMessage.setScr_w(screenWidth);
            selectThreadRequestMessage.setScr_h(screenHeight);
            selectThreadRequestMessage.setScr_dip(density);
            selectThreadRequestMessage.setQ_type(viewImageQuality);
            sendMessage(selectThreadRequestMessage);
        }
    }

    /**
     * Cancels pending messages and removes the listener; mIsLoading is not reset here, as it is in
     * cancelLoadData.
     */
    public void destory() {
        cancelMessage();
        MessageManager.getInstance().unRegisterListener(this.mNetMessageListener);
    }

    public interface ThreadLoadListener {
        void onThreadsLoaded(int errorCode, String errorString, List<BigVThreadItem> list);
    }
}
