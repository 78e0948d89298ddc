/*
 * A full-screen video list page. The activity wires a view controller, a paged list model and
 * three bus listeners, loads page 1 on creation, and drives the controller through resume, pause
 * and destroy. A screen-bright wake lock, when a switch allows it, is acquired on every resume and
 * released on every pause. The activity also routes results from a follow-up request and from a
 * graffiti screen, and exposes the controller's parts through VideoListPage.
 */
package com.baidu.tieba.VideoList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.BaseAdapter;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.GraffitiTabActivityConfig;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.mvc.core.ViewEventCenter;
import com.baidu.tbadk.mvc.delegate.EventDelegate;
import com.baidu.tbadk.switchs.VideoListWeakLockSwitchStatic;
import com.baidu.tbadk.util.ContextStateHelper;
import com.baidu.tieba.R;
import com.baidu.tieba.VideoList.barrage.BarrageController;
import com.baidu.tieba.VideoList.barrage.BarrageSwitch;
import com.baidu.tieba.VideoList.model.VideoListModel;
import com.baidu.tieba.graffiti.GraffitiController;
import com.baidu.tieba.graffiti.GraffitiResultData;
import com.baidu.tieba.play.PlayController;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoListActivity extends BaseActivity<VideoListActivity> implements VideoListPage {
    VideoListModel listModel;
    List<String> itemKeys;
    VideoListViewController videoController;
    /**
     * Stays null when the switch is off or PowerManager is unavailable. Both resume and pause
     * check it before use.
     */
    private PowerManager.WakeLock mWakeLock;
    private boolean wakeLockEnabled = true;
    private String forumId;
    private String threadId;
    /**
     * 0 when the intent carries no "user_id" extra.
     */
    private long uid = 0;
    int selectedIndex = 0;
    /**
     * Set on each resume. Before the first resume it is still null when onStop hands it to
     * ContextStateHelper.
     */
    private WeakReference<Context> contextRef = null;
    private PageStatistic pageStatistic = new PageStatistic();
    /**
     * True between onResume and onPause, and reported by isPageResumed.
     */
    private boolean resumed = false;
    private View.OnClickListener mOnClickListener = new VideoListClickListener(this);
    private ViewEventCenter eventCenter = null;
    private final EventDelegate eventDelegate = new VideoListEventDelegate(this);
    VideoListViewController.ViewListener controllerListener = new VideoListViewListener(this);
    private VideoListModel.DataListener modelListener = new VideoListModelListener(this);
    View.OnClickListener clickListener = new VideoListItemClickListener(this);
    /**
     * Each listener is bound to one bus message id: 2000994, 2016475 and 2016486. They are
     * registered in onCreate through registerListener.
     */
    private final CustomMessageListener pageListener = new PageMessageListener(this, 2000994);
    private final CustomMessageListener barrageListener = new BarrageMessageListener(this, 2016475);
    private final CustomMessageListener graffitiListener = new GraffitiMessageListener(this, 2016486);

    @Override
    protected void onChangeSkinType(int skinType) {
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        String source;
        super.onCreate(bundle);
        // The switch is read once per creation. The same flag later guards acquire and release, so
        // the two stay paired.
        this.wakeLockEnabled = VideoListWeakLockSwitchStatic.isEnabled();
        if (this.wakeLockEnabled) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (powerManager != null) {
                this.mWakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "VideoListActivity_WakeLock");
            }
        }
        setContentView(R.layout.activity_video_list);
        // With no intent, the forum, thread and user fields keep their defaults and source becomes
        // an empty string.
        if (getIntent() != null) {
            this.forumId = getIntent().getStringExtra("KEY_FORUM_ID");
            this.threadId = getIntent().getStringExtra("KEY_THREAD_ID");
            this.uid = getIntent().getLongExtra("user_id", 0L);
            source = getIntent().getStringExtra("KEY_SOURCE");
        } else {
            source = "";
        }
        // The event center must exist before the view controller, which takes it in its
        // constructor.
        this.eventCenter = new ViewEventCenter();
        this.eventCenter.addEventDelegate(this.eventDelegate);
        this.videoController = new VideoListViewController(this, this.eventCenter);
        this.videoController.setViewListener(this.controllerListener);
        // The model is given its listener and every filter field before loadPage(1). That way the
        // first request carries forum id, thread id, uid and source.
        this.listModel = new VideoListModel(getPageContext());
        this.listModel.setDataListener(this.modelListener);
        this.listModel.setFid(this.forumId);
        this.listModel.setThreadId(this.threadId);
        this.listModel.setUid(this.uid);
        this.listModel.setObj_param1(source);
        this.listModel.loadPage(1);
        // Resets the stored mobile-data play confirmation to false on every page creation.
        SharedPrefHelper.getInstance().putBoolean("video_list_confirm_play_in_mobile", false);
        registerListener(this.pageListener);
        registerListener(this.barrageListener);
        registerListener(this.graffitiListener);
        if (this.pageStatistic != null) {
            this.pageStatistic.setSource(source);
        }
        if (this.videoController.getBackButton() != null) {
            this.videoController.getBackButton().setOnClickListener(this.mOnClickListener);
        }
        // The barrage button's initial state is taken from the global BarrageSwitch, and only when
        // the controller has that button.
        if (this.videoController.getBarrageButton() != null) {
            this.videoController.getBarrageButton().setOnClickListener(this.mOnClickListener);
            this.videoController.setBarrageOpen(BarrageSwitch.isOpen());
        }
        adjustResizeForSoftInput();
    }

    /**
     * Opens the thread page for tid by sending a config on bus id 2004001, tagged with the video
     * source "midpage".
     */
    final void jumpToPb(String tid) {
        PbActivityConfig config = new PbActivityConfig(getPageContext().getPageActivity()).createNormalCfg(tid, null, null);
        config.setVideo_source("midpage");
        sendMessage(new CustomMessage(2004001, config));
    }

    @Override // android.app.Activity
    protected void onDestroy() {
        super.onDestroy();
        // Model and controller are torn down before the shared graffiti controller is destroyed.
        this.listModel.destory();
        this.videoController.destroy();
        destroyGraffiti();
    }

    @Override // android.app.Activity
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK is handled. Any other result code is ignored for every request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 12006 is forwarded to the view controller when one exists. Request 25001
                // carries a graffiti result.
                case 12006:
                    if (this.videoController != null) {
                        this.videoController.onRequestResultOk();
                        return;
                    }
                    return;
                case 25001:
                    handleGraffitiResult(intent);
                    return;
                default:
                    return;
            }
        }
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When the controller consumes the press, it is resumed and super is
        // skipped, so the activity's default back handling does not run for this press.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.videoController.handleBackPressed()) {
            this.videoController.onResume();
            return false;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void handleGraffitiResult(Intent intent) {
        if (intent != null) {
            // Missing extras come back as null, and "from" defaults to -1.
            String graffitiFileName = intent.getStringExtra("graffiti_file_name");
            String extraThreadId = intent.getStringExtra("thread_id");
            String extraForumId = intent.getStringExtra("forum_id");
            int from = intent.getIntExtra("from", -1);
            // The result is broadcast on id 2016439 for every non-null intent, whatever its
            // origin.
            MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage(2016439, new GraffitiResultData(graffitiFileName, from)));
            // The graffiti tab screen opens only when a file name is present and the source code
            // is 5.
            if (!TextUtils.isEmpty(graffitiFileName) && from == 5) {
                new GraffitiTabActivityConfig(getActivity(), extraThreadId, extraForumId, graffitiFileName).start();
            }
        }
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        // Acquired on each resume. It must be matched by the release in onPause, which uses the
        // same condition.
        if (this.mWakeLock != null && this.wakeLockEnabled) {
            this.mWakeLock.acquire();
        }
        this.videoController.onResume();
        // The reference points to the application instance, not to this activity.
        this.contextRef = new WeakReference<>(TbadkCoreApplication.getInst());
        ContextStateHelper.setContextActive(this.contextRef, true);
        this.resumed = true;
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
        if (this.mWakeLock != null && this.wakeLockEnabled) {
            this.mWakeLock.release();
        }
        this.videoController.onPause();
        this.resumed = false;
    }

    @Override // android.app.Activity
    protected void onStop() {
        super.onStop();
        ContextStateHelper.setContextActive(this.contextRef, false);
    }

    private void destroyGraffiti() {
        // Looks up the shared graffiti controller through bus task 2016463 and destroys it only if
        // the task returned data.
        CustomResponsedMessage message = MessageManager.getInstance().runTask(2016463, GraffitiController.class);
        if (message != null && message.getData() != null) {
            ((GraffitiController) message.getData()).destroy();
        }
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public PlayController getPlayController() {
        return this.videoController.getPlayController();
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public PageStatistic getPageStatistic() {
        return this.pageStatistic;
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public BaseAdapter getAdapter() {
        return this.videoController.getAdapter();
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public View getMainView() {
        return this.videoController.getMainView();
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public boolean isPageResumed() {
        return this.resumed;
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public VideoListViewController getViewController() {
        return this.videoController;
    }

    /**
     * A fixed page key, the same for every instance.
     */
    public String getCurrentPageKey() {
        return "a023";
    }

    @Override // com.baidu.tieba.VideoList.VideoListPage
    public BarrageController getBarrageController() {
        return this.videoController.getBarrageController();
    }
}
