/*
 * Loads the video list one page at a time. loadPage reads the setter fields into a request and
 * sends it. The registered listener takes the HTTP or socket reply, updates the page number and
 * the has-more flag, and passes the result on to the DataListener. mLoading allows one request in
 * flight; it is cleared by every reply and by cancel. The setters must run before loadPage,
 * because the fields are read when the request is built.
 */
package com.baidu.tieba.VideoList.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.CoreSettings;
import com.baidu.tbadk.core.TbadkCoreApplication;

/**
 * Loads the video list page by page (HTTP 1003103, socket 309376) for a forum or a thread, and
 * hands each page to its DataListener.
 */
public class VideoListModel extends BdBaseModel<TbPageContext<?>> {
    /**
     * The number of rows asked for per request.
     */
    public static final int PAGE_SIZE = 10;
    private DataListener mDataListener;
    private String mFid;
    private String mThreadId;
    private long mUid;
    private String mObjParam1;
    /**
     * The page of the last successful reply, 0 until one arrives, so a caller asking for getPn() +
     * 1 first gets page 1, then 2.
     */
    private int mPn;
    /**
     * Starts true so the first scroll to the end may load, and stays at its last value after a
     * failure.
     */
    private boolean mHasMore = true;
    private boolean mLoading;
    private final NetMessageListener mListener = new NetMessageListener(1003103, 309376) {
        @Override
        public void onMessage(ResponsedMessage<?> responsedMessage) {
            // Cleared before anything else, so a failed or unreadable reply still lets the next
            // loadPage through.
            mLoading = false;
            VideoListData data = null;
            if (responsedMessage instanceof VideoListHttpResponseMessage) {
                data = ((VideoListHttpResponseMessage) responsedMessage).getVideoListData();
            } else if (responsedMessage instanceof VideoListSocketResponseMessage) {
                data = ((VideoListSocketResponseMessage) responsedMessage).getVideoListData();
            }
            // A non-zero error or a reply of neither known type goes to onLoadFailed. mPn and
            // mHasMore keep their earlier values, so the same page can be asked for again.
            if (responsedMessage.getError() != 0 || data == null) {
                if (mDataListener != null) {
                    mDataListener.onLoadFailed(responsedMessage.getError(), responsedMessage.getErrorString());
                }
                return;
            }
            // The page number comes from the request this reply answers, not from the page number
            // inside the data.
            mPn = ((VideoListRequestMessage) responsedMessage.getOrginalMessage()).getPn();
            mHasMore = data.hasMore();
            if (mDataListener != null) {
                mDataListener.onDataLoaded(mPn, data);
            }
        }
    };

    public VideoListModel(TbPageContext<?> pageContext) {
        super(pageContext);
        // It hears only the replies to this model's own requests.
        this.mListener.setSelfListener(true);
        registerListener(this.mListener);
    }

    public void setDataListener(DataListener dataListener) {
        this.mDataListener = dataListener;
    }

    public void setFid(String fid) {
        this.mFid = fid;
    }

    public void setThreadId(String threadId) {
        this.mThreadId = threadId;
    }

    public void setUid(long uid) {
        this.mUid = uid;
    }

    public void setObj_param1(String objParam1) {
        this.mObjParam1 = objParam1;
    }

    public int getPn() {
        return this.mPn;
    }

    public boolean hasMore() {
        return this.mHasMore;
    }

    /** Asks for page pn; ignored while a page is loading. */
    public void loadPage(int pn) {
        if (this.mLoading) {
            return;
        }
        this.mLoading = true;
        VideoListRequestMessage request = new VideoListRequestMessage();
        request.setPn(pn);
        request.setRn(PAGE_SIZE);
        // Fid and thread id strings are converted to long, with 0L given as the fallback value.
        request.setFid(ParseUtils.toLong(this.mFid, 0L));
        request.setTid(ParseUtils.toLong(this.mThreadId, 0L));
        request.setUid(this.mUid);
        request.setObj_param1(this.mObjParam1);
        request.setScr_w(UiUtils.getScreenWidth(TbadkCoreApplication.getInst()));
        request.setScr_h(UiUtils.getScreenHeight(TbadkCoreApplication.getInst()));
        request.setScr_dip((double) UiUtils.getScreenDensity(TbadkCoreApplication.getInst()));
        request.setQ_type(CoreSettings.getInstance().getViewImageQuality());
        sendMessage(request);
    }

    @Override
    protected boolean LoadData() {
        // Paging goes only through loadPage; this base-class hook starts nothing and returns
        // false.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        // Pending requests are cancelled first, then the busy flag is cleared so a new loadPage is
        // accepted.
        cancelMessage();
        this.mLoading = false;
        return true;
    }

    public void destory() {
        cancelLoadData();
        // Unregistering stops any later reply from reaching the DataListener after teardown.
        MessageManager.getInstance().unRegisterListener(this.mListener);
    }

    public interface DataListener {
        void onDataLoaded(int pn, VideoListData data);

        void onLoadFailed(int error, String errorString);
    }
}
