/*
 * Drives the live interview page. A Timer polls the server and moves each tick onto the UI thread,
 * which sends an InterviewLiveRequestMessage anchored on an order id; loadForward fetches the
 * other direction on demand. The net listener accepts only replies tagged with this model's unique
 * id. It updates task and anti state, filters each page by order id and merges it into danmuList,
 * which is kept near 1000 items, then passes the combined list to the ResultListener. A second
 * listener removes items tied to a post that was deleted. LoadData starts polling and
 * cancelLoadData stops it.
 */
package com.baidu.tieba.interviewlive;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.adp.lib.convert.ParseUtils;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.TaskInfoData;
import com.baidu.tbadk.core.util.ImageQualityManager;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.tieba.pb.ManageMessageData;
import com.baidu.tieba.tbadkCore.model.ForumManageModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InterviewLiveModel extends BdBaseModel<InterviewLiveActivity> {
    /**
     * Values of the request's back field. A response echoing REQUEST_BACKWARD is appended to
     * danmuList; any other value is prepended.
     */
    public final static int REQUEST_BACKWARD = -1;
    public final static int REQUEST_FORWARD = 1;
    /**
     * need_danmu values. Polls send DONT_NEED_DANMU while the live has not started or has ended.
     */
    public final static int DONT_NEED_DANMU = 0;
    public final static int NEED_DANMU = 1;
    public final static int NEED_TASK_INFO = 1;
    public final static int NEED_ANTI = 1;
    /**
     * ManageMessageData type that danmuListener treats as a delete.
     */
    public final static int UPDATE_TYPE_DELETE = 1;

    /**
     * Called for every reply carrying this model's tag. On error the data is null if nothing has
     * loaded yet and an empty InterviewData otherwise, so the page can tell a failed first load
     * from a failed refresh.
     */
    public interface ResultListener {
        void onResult(int error, String msg, InterviewData interviewLiveData);
    }

    private InterviewLiveActivity activity;
    private Timer mTimer;
    private TimerTask pollTask;
    /**
     * Seconds between polls, never below 20.
     */
    private long pollingInterval;
    /**
     * True until the first tick runs. Later ticks that find the list empty send order id 1 instead
     * of 0.
     */
    private boolean firstLoad;
    /**
     * Forward pages go to the front and backward pages to the end. The first item anchors
     * loadForward and the last item anchors each poll.
     */
    private List<InterviewItem> danmuList;
    private int needDanmu;
    /**
     * Turned off once a forward page pushes the total past 1000. After that, loadForward sends
     * nothing.
     */
    private boolean hasMore;
    private String mThreadId;
    private String mTaskId;
    private String mForumId;
    private String mForumName;
    private int isTop = 0;
    private int mIsGood = 0;
    private TaskInfoData taskInfo;
    private AntiData antiData;
    private ResultListener listener;
    private long lastOrderId = 0;
    /* 用于指定请求是否需要加载任务信息与anti信息 */
    private int needTaskInfo = NEED_TASK_INFO;
    private int needAnti = NEED_ANTI;

    public InterviewLiveModel(InterviewLiveActivity activity) {
        super(activity.getPageContext());
        this.activity = activity;
        needTaskInfo = NEED_TASK_INFO;
        needAnti = NEED_ANTI;
        firstLoad = true;
        // Example: a configured interval of 5 becomes 20, and 45 stays 45.
        long interval = TbadkCoreApplication.getInst().getInterviewLivePollingInterval();
        if (interval >= 20) {
            pollingInterval = interval;
        } else {
            pollingInterval = 20;
        }
        hasMore = true;
        needDanmu = NEED_DANMU;
        danmuList = new ArrayList<>();
        // Both listeners stay registered for the model's lifetime. messageListener filters out
        // replies meant for other models by tag.
        registerListener(messageListener);
        registerListener(danmuListener);
    }

    /**
     * Copies anti and task info out of a successful reply, but only for the parts the request
     * asked for. Each flag drops to 0 once its part arrives, so later requests stop asking for it.
     * A flag stays 1 when the part is missing, so the next poll asks again.
     */
    private void handleResponse(ResponsedMessage<?> respMsg) {
        if (respMsg == null || respMsg.getOrginalMessage() == null) {
            return;
        }
        // The extra is the InterviewLiveRequestMessage built by sendRequest, and its flags decide
        // which parts are read here.
        InterviewLiveRequestMessage request = (InterviewLiveRequestMessage) respMsg.getOrginalMessage().getExtra();
        if (request == null) {
            return;
        }
        InterviewData interviewData = null;
        if (respMsg instanceof InterviewLiveSocketResponseMessage) {
            InterviewLiveSocketResponseMessage socketResponse = (InterviewLiveSocketResponseMessage) respMsg;
            if (socketResponse != null) {
                interviewData = socketResponse.getInterviewLiveData();
            }
        } else if (respMsg instanceof InterviewLiveHttpResponseMessage) {
            InterviewLiveHttpResponseMessage httpResponse = (InterviewLiveHttpResponseMessage) respMsg;
            if (httpResponse != null) {
                interviewData = httpResponse.getInterviewLiveData();
            }
        }
        if (interviewData == null) {
            return;
        }

        if (request.getNeed_anti() == NEED_ANTI) {
            antiData = interviewData.getAntiData();
            if (antiData != null) {
                // The activity gets the anti data both for its general state and for voice
                // messages.
                this.activity.applyAntiData(antiData);
                this.activity.bindVoiceMessage(antiData);
                needAnti = 0;
            } else {
                needAnti = NEED_ANTI;
            }
        }

        if (request.getNeed_taskinfo() == NEED_TASK_INFO) {
            if (interviewData.getTaskInfo() != null) {
                taskInfo = interviewData.getTaskInfo();
                this.activity.applyForumInfo(taskInfo);
                // The reply's forum and thread ids replace those from the intent or bundle. Later
                // requests and saveToBundle therefore use the server's values.
                mForumId = interviewData.getTaskInfo().getForumId();
                mForumName = interviewData.getTaskInfo().getForumName();
                mThreadId = interviewData.getTaskInfo().getThreadId();
                needTaskInfo = 0;
            } else {
                needTaskInfo = NEED_TASK_INFO;
            }
        }
    }

    /**
     * Merges one page into danmuList and then sets danmuList as interviewData's list, so the
     * listener receives the whole merged list rather than just the page. If the page is null, the
     * existing list is still set.
     */
    private void handleInterviewLiveData(InterviewData interviewData, boolean back, long orderId) {
        if (interviewData == null) {
            return;
        }
        List<InterviewItem> list = interviewData.getInterviewList();
        if (danmuList != null && list != null) {
            filterByOrderId(list, back, orderId);
            // A backward page is trimmed first so the total stays at 1000, then appended. Example:
            // with 990 items held, a 30-item page keeps only its last 10.
            if (back) {
                trimDanmuList(danmuList, list);
                danmuList.addAll(list);
            } else {
                /* 处理直播间消息超过1000条的情况 */
                if ((danmuList.size() + list.size()) > 1000) {
                    hasMore = false;
                }
                danmuList.addAll(0, list);
            }
        }
        interviewData.setInterviewList(danmuList);
    }

    /**
     * 根据返回消息中的orderId字段来过滤重复消息
     *
     */
    private void filterByOrderId(List<InterviewItem> list, boolean isBackward, long orderId) {
        // Backward replies keep items at or above the anchor and forward replies keep items at or
        // below it. Example: anchor 50 going backward keeps 50, 51 and 52 and drops 49.
        if (list != null && list.size() > 0) {
            Iterator<InterviewItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                InterviewItem item = iterator.next();
                if (isBackward) {
                    if (item.getOrderId() < orderId) {
                        iterator.remove();
                    }
                } else {
                    if (item.getOrderId() > orderId) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 若danmuList与bakwardList的消息总数超过1000条, 则只保留bakwardList末尾的部分, 使总数不超过1000条
     *
     * @return bakwardList是否被裁剪
     */
    private boolean trimDanmuList(List<InterviewItem> danmuList, List<InterviewItem> bakwardList) {
        boolean ret = false;
        if (danmuList != null && bakwardList != null) {
            if (danmuList.size() + bakwardList.size() > 1000) {
                ret = true;
                int startIndex = danmuList.size() + bakwardList.size() - 1000;
                // Clamping to the page size empties the page when danmuList alone already holds
                // 1000 or more. Example: 1000 held plus 30 new gives a start of 30, so nothing is
                // kept.
                startIndex = Math.min(startIndex, bakwardList.size());
                List<InterviewItem> subList = bakwardList.subList(startIndex, bakwardList.size());
                // The view is copied before clear, because a subList view can no longer be used
                // once its backing list is structurally changed.
                ArrayList<InterviewItem> newList = new ArrayList<>(subList);
                bakwardList.clear();
                bakwardList.addAll(newList);
            }
        }
        return ret;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Every send, whether from a poll or from loadForward, first calls cancelMessage. Task and
     * thread ids fall back to 0 when they are unset or not numeric.
     */
    private void sendRequest(int needDanmu, int back, int rn, long orderId, int needTaskInfo, int needAnti) {
        cancelMessage();
        InterviewLiveRequestMessage message = new InterviewLiveRequestMessage();
        message.setContext(activity.getPageContext().getPageActivity());
        message.setTask_id(ParseUtils.toLong(mTaskId, 0L));
        message.setThread_id(ParseUtils.toLong(mThreadId, 0L));
        message.setNeed_danmu(needDanmu);
        message.setBack(back);
        message.setRn(rn);
        int width = UiUtils.getScreenWidth(TbadkCoreApplication.getInst().getApp());
        int height = UiUtils.getScreenHeight(TbadkCoreApplication.getInst().getApp());
        DisplayMetrics dm = TbadkCoreApplication.getInst().getApp().getResources().getDisplayMetrics();
        float density = dm.density;
        // Quality type 2 when high image quality is on, otherwise 1.
        int qtype = ImageQualityManager.getInstance().isHighQuality() ? 2 : 1;
        message.setScr_w(width);
        message.setScr_h(height);
        message.setScr_dip(density);
        message.setQ_type(qtype);
        message.setOrder_id(orderId);
        message.setNeed_taskinfo(needTaskInfo);
        message.setNeed_anti(needAnti);
        sendMessage(message);
    }

    /**
     * Requests up to 30 items in the forward direction, anchored on the first held item's order id
     * (0 when the list is empty), and never asks for danmu. Returns false without sending once
     * hasMore is off.
     */
    public boolean loadForward() {
        if (hasMore) {
            long orderId = 0;
            if (danmuList != null && danmuList.size() > 0) {
                InterviewItem firstItem = danmuList.get(0);
                if (firstItem != null) {
                    orderId = firstItem.getOrderId();
                }
            }
            sendRequest(DONT_NEED_DANMU, REQUEST_FORWARD, 30, orderId, needTaskInfo, needAnti);
            return true;
        }
        return false;
    }

    @Override
    protected boolean LoadData() {
        stopPolling();
        startPolling();
        return false;
    }

    private void startPolling() {
        mTimer = new Timer();
        // Each tick only posts to the UI thread. That is where danmuList is read and the request
        // is built and sent.
        pollTask = new TimerTask() {
            @Override
            public void run() {
                InterviewLiveModel.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        long orderId = 0;
                        // Anchor choice: the first tick with an empty list sends 0, later ticks
                        // with an empty list send 1, and any tick with items sends the last item's
                        // order id.
                        if (firstLoad) {
                            firstLoad = false;
                        } else {
                            orderId = 1;
                        }
                        if (InterviewLiveModel.this.danmuList != null && InterviewLiveModel.this.danmuList.size() > 0) {
                            InterviewItem interviewItem = InterviewLiveModel.this.danmuList
                                    .get(InterviewLiveModel.this.danmuList.size() - 1);
                            if (interviewItem != null) {
                                orderId = interviewItem.getOrderId();
                            }
                        }
                        // getLiveStatus returns -1 until task info has arrived, so danmu is still
                        // requested in that state.
                        int liveStatus = InterviewLiveModel.this.getLiveStatus();
                        //直播未开始或已结束时不请求弹幕
                        int needDanmuForPolling = liveStatus == 1 || liveStatus == 3 ? DONT_NEED_DANMU :
                                InterviewLiveModel.this.needDanmu;
                        InterviewLiveModel.this.sendRequest(needDanmuForPolling,
                                REQUEST_BACKWARD, 30, orderId,
                                InterviewLiveModel.this.needTaskInfo, InterviewLiveModel.this.needAnti);
                    }
                });
            }
        };
        // No initial delay; the period converts seconds to milliseconds, for example 20 becomes
        // 20000.
        mTimer.schedule(pollTask, 0, pollingInterval * 1000);
    }

    /**
     * Does nothing when polling never started. Timer.cancel ends the timer thread, and purge drops
     * the cancelled task.
     */
    private void stopPolling() {
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    public boolean cancelLoadData() {
        stopPolling();
        cancelMessage();
        return false;
    }

    /**
     * Reacts to post-management results. On a successful delete, it removes every held item whose
     * question or answer has the deleted id as its post id or its main pid.
     */
    private CustomMessageListener danmuListener = new CustomMessageListener(2004007) {

        @Override
        public void onMessage(CustomResponsedMessage<?> responsedMessage) {
            if (responsedMessage != null && responsedMessage.getData() != null) {
                ManageMessageData msg = (ManageMessageData) responsedMessage.getData();
                if (msg.getType() == UPDATE_TYPE_DELETE) {
                    ForumManageModel.ManageResult data = (ForumManageModel.ManageResult) msg.getData();
                    if (data.success) {
                        // A post id that cannot be parsed becomes 0.
                        long postId = ParseUtils.toLong(data.mPostId, 0L);
                        Iterator<InterviewItem> iterator = danmuList.iterator();
                        while (iterator.hasNext()) {
                            InterviewItem item = iterator.next();
                            if (item.getQuestion() != null) {
                                long itemPostId = item.getQuestion().getPostId();
                                long itemMainPid = item.getQuestion().getMainPid();
                                if (postId == itemPostId || postId == itemMainPid) {
                                    iterator.remove();
                                    // continue skips the answer check, because a second remove on
                                    // the same iterator step would throw IllegalStateException.
                                    continue;
                                }
                            }
                            if (item.getAnswer() != null) {
                                long itemPostId = item.getAnswer().getPostId();
                                long itemMainPid = item.getAnswer().getMainPid();
                                if (postId == itemPostId || postId == itemMainPid) {
                                    iterator.remove();
                                }

                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Listens on both the HTTP and the socket command id, so replies from either transport are
     * handled the same way.
     */
    private NetMessageListener messageListener = new NetMessageListener(1003200, 309262) {
        @Override
        public void onMessage(ResponsedMessage<?> respMsg) {
            if (!(respMsg instanceof InterviewLiveSocketResponseMessage)
                    && !(respMsg instanceof InterviewLiveHttpResponseMessage)) {
                return;
            }
            // Replies to requests sent by another model instance carry a different tag and are
            // ignored.
            if (respMsg.getOrginalMessage().getTag() != InterviewLiveModel.this.getUniqueId()) {
                return;
            }
            if (respMsg.hasError()) {
                if (listener != null) {
                    if (danmuList != null && danmuList.size() > 0) {
                        listener.onResult(respMsg.getError(), respMsg.getErrorString(), new InterviewData());
                    } else {
                        listener.onResult(respMsg.getError(), respMsg.getErrorString(), null);
                    }
                }
            } else {
                // Task, forum and anti state are updated before the merge and the callback. A
                // listener that calls getLiveStatus or the getters therefore sees this reply's
                // values.
                handleResponse(respMsg);
                boolean isBackward = false;
                long orderId = 0;
                if (respMsg instanceof InterviewLiveSocketResponseMessage) {
                    InterviewLiveSocketResponseMessage socketResponse = (InterviewLiveSocketResponseMessage) respMsg;
                    // The response's back value was copied from the request, so isBackward matches
                    // the direction that was actually sent.
                    isBackward = socketResponse.getBack() == REQUEST_BACKWARD ? true : false;
                    orderId = socketResponse.getOrderId();
                    handleInterviewLiveData(socketResponse.getInterviewLiveData(), isBackward, orderId);
                    if (listener != null) {
                        listener.onResult(socketResponse.getError(), socketResponse.getErrorString(), socketResponse.getInterviewLiveData());
                    }
                } else if (respMsg instanceof InterviewLiveHttpResponseMessage) {
                    InterviewLiveHttpResponseMessage httpResponse = (InterviewLiveHttpResponseMessage) respMsg;
                    isBackward = httpResponse.getBack() == REQUEST_BACKWARD ? true : false;
                    orderId = httpResponse.getOrderId();
                    handleInterviewLiveData(httpResponse.getInterviewLiveData(), isBackward, orderId);
                    if (listener != null) {
                        listener.onResult(httpResponse.getError(), httpResponse.getErrorString(), httpResponse.getInterviewLiveData());
                    }
                }
            }
        }
    };


    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    public int getNeedDanmu() {
        return needDanmu;
    }

    /**
     * Only affects polls while the live is running; loadForward always sends DONT_NEED_DANMU.
     */
    public void setNeedDanmu(int needDanmu) {
        this.needDanmu = needDanmu;
    }

    /**
     * Setting 1 makes the next request ask for task info again. handleResponse resets it to 0 once
     * task info arrives.
     */
    public void setNeedTaskInfo(int needTaskInfo) {
        this.needTaskInfo = needTaskInfo;
    }

    public void setNeedAnti(int needAnti) {
        this.needAnti = needAnti;
    }

    public String getThreadId() {
        return mThreadId;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getForumId() {
        return mForumId;
    }

    public String getForumName() {
        return mForumName;
    }

    public int getIsTop() {
        return isTop;
    }

    public int getIsGood() {
        return mIsGood;
    }

    /**
     * Restores the state written by saveToBundle, including the anti data. A missing is_good or
     * is_top reads as 0.
     */
    public void initWithBundle(Bundle bundle) {
        mThreadId = bundle.getString("thread_id");
        mTaskId = bundle.getString("task_id");
        mForumId = bundle.getString("forum_id");
        mForumName = bundle.getString("forum_name");
        antiData = (AntiData) bundle.getSerializable("interviewlive_anti");
        mIsGood = bundle.getInt("is_good");
        isTop = bundle.getInt("is_top");
    }

    /**
     * Reads the launch extras; the intent carries no anti data, so that arrives with the first
     * reply.
     */
    public void initWithIntent(Intent intent) {
        mThreadId = intent.getStringExtra("thread_id");
        mTaskId = intent.getStringExtra("task_id");
        mForumId = intent.getStringExtra("forum_id");
        mForumName = intent.getStringExtra("forum_name");
        mIsGood = intent.getIntExtra("is_good", 0);
        isTop = intent.getIntExtra("is_top", 0);
    }

    public void saveToBundle(Bundle bundle) {
        bundle.putString("thread_id", mThreadId);
        bundle.putString("task_id", mTaskId);
        bundle.putString("forum_id", mForumId);
        bundle.putString("forum_name", mForumName);
        bundle.putSerializable("interviewlive_anti", antiData);
        bundle.putInt("is_good", mIsGood);
        bundle.putInt("is_top", isTop);
    }

    /**
     * Returns null until a reply has delivered task info. The ids come from that task info, not
     * from the intent or bundle values.
     */
    public WriteData buildWriteData(String content) {
        if (taskInfo == null) {
            return null;
        }
        WriteData data = new WriteData();
        data.setThreadId(taskInfo.getThreadId());
        data.setTaskId(taskInfo.getTaskId());
        data.setForumId(taskInfo.getForumId());
        data.setForumName(taskInfo.getForumName());
        data.setType(1);
        data.setIsInterviewLive(true);
        return data;
    }

    public boolean isDanmuSupported() {
        return false;
    }

    public String getPendingText() {
        return null;
    }

    //-1未设置状态信息(任务信息未返回时)，1直播还未开始，2正在直播时，3直播已经结束
    public int getLiveStatus() {
        int liveStatus = -1;
        if (taskInfo != null) {
            long beginTime = taskInfo.getStartTime();
            long endTime = taskInfo.getEndTime();
            // Start and end are compared in seconds, and the end second itself still counts as
            // live. Example: start 100, end 200 and now 200 gives 2.
            long currentTime = System.currentTimeMillis() / 1000;
            if (currentTime < beginTime) {
                liveStatus = 1;
            } else if (currentTime > endTime) {
                liveStatus = 3;
            } else {
                liveStatus = 2;
            }
        }
        return liveStatus;
    }
}
