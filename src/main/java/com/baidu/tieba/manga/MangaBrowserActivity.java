/*
 * Shows one comic chapter at a time and the actions around it. The cartoon id, chapter id and
 * source flow from the intent into the MangaChapterAllCache model. The chapter and the chapter
 * list are then fetched over the network, or from cache tasks when offline. Replies reach the
 * activity through the net listeners registered in onCreate and the callbacks set in initModel.
 * onClick handles sharing, downloads, reports, the chapter list, favourites, comments and a
 * switch, several of them behind a login check. onDestroy saves the read record, unregisters the
 * receivers and cancels model tasks.
 */
package com.baidu.tieba.manga;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.baseEditMark.MarkModel;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.PbActivityConfig;
import com.baidu.tbadk.core.atomData.ShareDialogConfig;
import com.baidu.tbadk.core.sharedPref.SharedPrefHelper;
import com.baidu.tbadk.core.util.LoginHelper;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.R;
import com.baidu.tieba.im.message.SettingChangeMessage;
import com.baidu.tieba.manga.data.ChapterImage;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.data.MangaReportType;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.baidu.tieba.manga.model.MangaChapterAllCache;
import com.baidu.tieba.manga.view.MangaView;
import com.baidu.tieba.manga.view.ReportDialog;

import java.util.List;

public class MangaBrowserActivity extends BaseActivity<MangaBrowserActivity> {
    /**
     * Shared state for the whole screen: current ids, loaded chapters, chapter list, report types
     * and flags. The listener helper classes work through it via this activity.
     */
    MangaChapterAllCache mangaModel;
    MangaView mangaView;
    ReportDialog reportDialog;
    private final CustomMessageListener downloadListener = new BrowserDownloadMessageListener(this, 2001122);
    private MarkModel.Callback chapterLoadListener = new BrowserMarkCallback(this);
    private com.baidu.adp.base.LoadDataCallback pageListener = new BrowserLoadDataCallback(this);
    /**
     * Its HTTP and socket sides are both marked as self-listeners in onCreate before registration.
     * The other net listeners are registered without that step.
     */
    private final com.baidu.adp.framework.listener.NetMessageListener chapterDetailListener = new ChapterDetailNetListener(this, 1003086, 309341);
    private MangaCacheManager.DownloadCallback downloadCallback = new BrowserDownloadCallback(this);
    com.baidu.tieba.manga.view.ChapterListDialog.OnChapterSelectListener chapterSelectListener = new BrowserChapterSelectListener(this);
    com.baidu.tieba.manga.view.ChapterListDialog.OnChapterListListener chapterListListener = new BrowserChapterListListener(this);
    private final com.baidu.adp.framework.listener.NetMessageListener chapterListDataListener = new ChapterListNetListener(this, 1003087, 309342);
    private final com.baidu.adp.framework.listener.NetMessageListener reportListener = new ReportNetListener(this, 1003089, 309344);
    private final com.baidu.adp.framework.listener.NetMessageListener reportTypeListener = new ReportTypeNetListener(this, 1003088, 309343);
    /**
     * Both receivers are registered in onCreate and unregistered in onDestroy, so the two places
     * must stay in step.
     */
    private final BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    private final BroadcastReceiver timeTickReceiver = new TimeTickReceiver(this);

    @Override
    protected void onCreate(Bundle bundle) {
        setUseStyleImmersiveSticky(false);
        super.onCreate(bundle);
        // The model and the listeners are set up before loadChapter runs, so a reply cannot arrive
        // before anything can handle it.
        initModel();
        initView();
        this.chapterDetailListener.getHttpListener().setSelfListener(true);
        this.chapterDetailListener.getSocketListener().setSelfListener(true);
        registerListener(this.chapterDetailListener);
        registerListener(this.chapterListDataListener);
        registerListener(this.reportTypeListener);
        registerListener(this.reportListener);
        registerListener(this.downloadListener);
        registerReceiver(this.batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // ACTION_TIME_TICK is delivered once a minute and only to receivers registered in code.
        registerReceiver(this.timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        showLoadingView(this.mangaView.getRootLayout());
        // The initial load uses SEND_TYPE_BROWSER_FIRST; switchChapter uses SEND_TYPE_BROWSER_MORE.
        loadChapter(this.mangaModel.getChapterId(), RequestMangaChapterDetailMessage.SEND_TYPE_BROWSER_FIRST);
        // Passes false because nothing on screen is waiting for the list. The chapter-list button
        // passes true after showing a loading dialog.
        loadChapterList(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity reloads from the new intent. Missing extras fall back to 0 for the ids
        // and the source.
        this.mangaModel.setCartoonId(intent.getLongExtra("cartoon_id", 0L));
        this.mangaModel.setChapterId(intent.getIntExtra("chapter_id", 0));
        this.mangaModel.setFrom(intent.getIntExtra("from", 0));
        showLoadingView(this.mangaView.getRootLayout());
        loadChapter(this.mangaModel.getChapterId(), RequestMangaChapterDetailMessage.SEND_TYPE_BROWSER_FIRST);
        loadChapterList(false);
    }

    private void initView() {
        this.mangaView = new MangaView(this);
        this.mangaView.getListView().setOnScrollListener(new BrowserScrollListener(this));
        this.mangaView.getListView().setOnItemClickListener(new BrowserItemClickListener(this));
        this.mangaView.getListView().setOnPullEventListener(new BrowserPullListener(this));
    }

    private void initModel() {
        this.mangaModel = new MangaChapterAllCache(this);
        this.mangaModel.init();
        this.mangaModel.setCartoonId(getIntent().getLongExtra("cartoon_id", 0L));
        this.mangaModel.setChapterId(getIntent().getIntExtra("chapter_id", 0));
        this.mangaModel.setFrom(getIntent().getIntExtra("from", 0));
        // Both callbacks are set before onCreate starts the first load, so its results reach this
        // activity.
        this.mangaModel.setMarkCallback(this.chapterLoadListener);
        this.mangaModel.setLoadDataCallback(this.pageListener);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against MangaView's buttons, so only one branch runs per
        // click.
        if (view == this.mangaView.getBackButton()) {
            closeActivity();
        } else if (view == this.mangaView.getMoreButton()) {
            this.mangaView.toggleMoreMenu();
        } else if (view == this.mangaView.getShareButton()) {
            TiebaStatic.log("c11125");
            this.mangaView.hideMoreMenu();
            shareChapterLink();
        } else if (view == this.mangaView.getDownloadButton()) {
            TiebaStatic.log("c11114");
            this.mangaView.hideMoreMenu();
            onDownloadClick();
        } else if (view == this.mangaView.getReportButton()) {
            TiebaStatic.log("c11136");
            this.mangaView.hideMoreMenu();
            // After login, cached report types open the dialog at once and the method returns.
            // Otherwise a loading dialog shows while the model fetches the types.
            if (LoginHelper.checkLogin(getPageContext().getPageActivity())) {
                List<MangaReportType> reportTypes = this.mangaModel.getReportTypes();
                if (reportTypes != null) {
                    this.reportDialog = new ReportDialog(this);
                    this.reportDialog.setReportTypes(reportTypes);
                    // The submit listener is given this dialog instance so it reads the reason
                    // selected in it.
                    this.reportDialog.setOnSubmitListener(new ReportClickListener(this.reportDialog));
                    com.baidu.adp.lib.dialog.DialogHelper.show(this.reportDialog, getPageContext().getPageActivity());
                    return;
                }
                showLoadingDialog(getResources().getString(R.string.loading));
                this.mangaModel.loadReportTypes();
            }
        } else if (view == this.mangaView.getChapterListButton()) {
            TiebaStatic.log("c11124");
            List<MangaChapterDetailData> chapterList = this.mangaModel.getChapterList();
            // A null list means it has not been loaded yet. It is fetched with true so the list
            // can follow once the load is done.
            if (chapterList == null) {
                showLoadingDialog(getResources().getString(R.string.loading));
                loadChapterList(true);
                return;
            }
            com.baidu.tieba.manga.view.ChapterListDialog chapterListDialog = new com.baidu.tieba.manga.view.ChapterListDialog(this, this.mangaView.getContainerView());
            // The current chapter id is passed so the dialog can mark the chapter being read.
            chapterListDialog.setChapters(chapterList, this.mangaModel.getChapterId());
            chapterListDialog.setOnChapterSelectListener(this.chapterSelectListener);
            chapterListDialog.setOnChapterListListener(this.chapterListListener);
            com.baidu.adp.lib.dialog.DialogHelper.show(chapterListDialog, getPageContext());
        } else if (view == this.mangaView.getFavorButton()) {
            if (LoginHelper.checkLogin(getPageContext().getPageActivity())) {
                this.mangaModel.addFavor();
            }
        } else if (view == this.mangaView.getCommentButton()) {
            TiebaStatic.log("c11132");
            openCommentPage();
        } else if (view == this.mangaView.getSwitchButton()) {
            boolean checked = false;
            // Flips the model's flag, then copies the model's value onto the view so the two
            // match.
            if (!this.mangaModel.isSwitchChecked()) {
                checked = true;
            }
            this.mangaModel.setSwitchChecked(checked);
            this.mangaView.setSwitchChecked(this.mangaModel.isSwitchChecked());
        }
    }

    /**
     * Does nothing when no chapter is current. Otherwise it opens the chapter's thread and post,
     * passing the next and previous chapter ids and a title built from the chapter name and
     * number.
     */
    final void openCommentPage() {
        MangaChapterDetailData chapter = this.mangaModel.getCurrentChapter();
        if (chapter != null) {
            PbActivityConfig pbActivityConfig = new PbActivityConfig(getPageContext().getPageActivity()).createNormalCfg(String.valueOf(chapter.getThreadId()), String.valueOf(chapter.getPostId()), "");
            pbActivityConfig.putMangaNextChapterId(this.mangaModel.getNextChapterId());
            pbActivityConfig.putMangaPrevChapterId(this.mangaModel.getPrevChapterId());
            pbActivityConfig.putMangaTitle(getResources().getString(R.string.browser_title, chapter.getChapterName(), Integer.valueOf(chapter.getChapterId())));
            MessageManager.getInstance().sendMessage(new CustomMessage(2004001, pbActivityConfig));
        }
    }

    /**
     * Created for each report dialog. On submit it shows a loading dialog and reports the current
     * cartoon and chapter with the selected reason.
     */
    class ReportClickListener implements View.OnClickListener {
        private ReportDialog reportDialog;

        public ReportClickListener(ReportDialog reportDialog) {
            this.reportDialog = reportDialog;
        }

        @Override
        public void onClick(View view) {
            TiebaStatic.log("c11130");
            MangaBrowserActivity.this.showLoadingDialog(MangaBrowserActivity.this.getResources().getString(R.string.loading));
            MangaBrowserActivity.this.mangaModel.report(MangaBrowserActivity.this.mangaModel.getCartoonId(), MangaBrowserActivity.this.mangaModel.getChapterId(), this.reportDialog.getSelectedReason());
        }
    }

    /**
     * The settings are written on a background task, but SettingChangeMessage(2) is dispatched at
     * once, possibly before that write finishes.
     */
    final void saveSettings(boolean likeTipShown, String key) {
        new BrowserSettingTask(this, key, likeTipShown).execute(new Void[0]);
        MessageManager.getInstance().dispatchResponsedMessage(new SettingChangeMessage(2));
    }

    /**
     * Without login nothing happens. On mobile data the user must confirm first; otherwise the
     * download starts straight away.
     */
    private void onDownloadClick() {
        if (LoginHelper.checkLogin(getPageContext().getPageActivity())) {
            if (com.baidu.adp.lib.util.NetworkUtils.isMobileNet()) {
                com.baidu.tbadk.coreExtra.dialog.ConfirmDialogHelper.create(getPageContext(), null, getResources().getString(R.string.download_net_mobile_tip), new DownloadConfirmListener(this), new DownloadCancelListener(this)).show();
            } else {
                startDownload();
            }
        }
    }

    /**
     * Needs both a current chapter and cartoon info. If either is missing, nothing is downloaded
     * and no toast shows.
     */
    final void startDownload() {
        long cartoonId = this.mangaModel.getCartoonId();
        MangaChapterDetailData chapter = this.mangaModel.getCurrentChapter();
        com.baidu.tieba.manga.data.CartoonInfo cartoonInfo = this.mangaModel.getCartoonInfo();
        if (chapter != null && cartoonInfo != null) {
            MangaCacheManager.getInstance().downloadChapter(cartoonId, chapter, true, cartoonInfo, this.downloadCallback);
            showToast(R.string.browser_down_start);
        }
    }

    final void showFirstUseGuide() {
        // The flag is cleared before the guide toast shows, so the guide appears only while the
        // stored flag is still true.
        if (SharedPrefHelper.getInstance().getBoolean("manga_browser_first", true)) {
            SharedPrefHelper.getInstance().putBoolean("manga_browser_first", false);
            new com.baidu.tbadk.core.view.ImageToast().showToast(R.drawable.guide, R.string.browser_first_use);
        }
    }

    /**
     * Turns the switch on in the model and the view at once, then posts BrowserDelayedRunnable to
     * the application handler to run after 3000 ms.
     */
    final void scheduleRefresh() {
        this.mangaModel.setSwitchChecked(true);
        this.mangaView.setSwitchChecked(this.mangaModel.isSwitchChecked());
        TbadkCoreApplication.getInst().handler.postDelayed(new BrowserDelayedRunnable(this), 3000L);
    }

    private void saveLikeState() {
        MangaChapterDetailData chapter = this.mangaModel.getCurrentChapter();
        // Acts only when the current chapter is not liked and the like tip has not been shown. The
        // flag is set before the cache read, so repeated back presses start no second read.
        if (chapter != null && !chapter.isLike() && !this.mangaModel.isLikeTipShown()) {
            this.mangaModel.setLikeTipShown(true);
            // The settings cache is per account and keyed by cartoon id. A null cache skips the
            // read.
            com.baidu.adp.lib.cache.KeyValueCache settingsCache = com.baidu.tbadk.core.cache.CacheHelper.getInstance().getCache("tb.manga.settings", TbadkCoreApplication.getCurrentAccount());
            if (settingsCache != null) {
                settingsCache.asyncGet(String.valueOf(this.mangaModel.getCartoonId()), new LikeStateCacheCallback(this, settingsCache));
            }
        }
    }

    final void switchChapter(int chapterId) {
        // Selecting the current chapter does nothing. An already loaded chapter is shown at once.
        // Otherwise it is fetched with SEND_TYPE_BROWSER_MORE behind a loading dialog.
        if (chapterId != this.mangaModel.getChapterId()) {
            MangaChapterDetailData chapter = this.mangaModel.getLoadedChapter(chapterId);
            if (chapter != null) {
                // The read record for the outgoing chapter is saved before the model is reset;
                // otherwise its position would be lost.
                this.mangaModel.saveReadRecord();
                this.mangaModel.resetChapter();
                this.mangaModel.setCurrentChapter(chapter);
                // The favourite flag follows the chapter being shown, since each chapter carries
                // its own flag.
                this.mangaModel.setFavor(chapter.isFavor());
                this.mangaView.showChapter(chapter, chapter.getChapterId(), this.mangaModel.getCartoonId());
                this.mangaModel.onChapterShown(this);
                return;
            }
            showLoadingDialog(getResources().getString(R.string.loading));
            loadChapter(chapterId, RequestMangaChapterDetailMessage.SEND_TYPE_BROWSER_MORE);
        }
    }

    private void shareChapterLink() {
        // Needs login and a current chapter. The share item uses the chapter's share title, a link
        // built from the thread id, and the first image as a preview when one exists.
        if (LoginHelper.checkLogin(getPageContext().getPageActivity())) {
            MangaChapterDetailData chapter = this.mangaModel.getCurrentChapter();
            if (chapter != null) {
                String shareTitle = chapter.getShareTitle();
                String linkUrl = "http://forum.example/p/" + chapter.getThreadId() + "?share=9105&fr=share";
                com.baidu.tbadk.coreExtra.share.ShareItem shareItem = new com.baidu.tbadk.coreExtra.share.ShareItem();
                shareItem.title = shareTitle;
                shareItem.linkUrl = linkUrl;
                List<ChapterImage> images = chapter.getImages();
                if (images != null && images.size() > 0) {
                    shareItem.imageUri = Uri.parse(images.get(0).getImageUrl());
                }
                ShareDialogConfig shareDialogConfig = new ShareDialogConfig(getPageContext().getPageActivity(), shareItem, true, new SparseArray(7));
                shareDialogConfig.setIsCopyLink(true);
                shareDialogConfig.setCopyLinkListener(new CopyLinkListener(this, shareItem));
                sendMessage(new CustomMessage(2001283, shareDialogConfig));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TiebaStatic.log("c11113");
        // The read record is saved before tasks are cancelled and the model is torn down.
        this.mangaModel.saveReadRecord();
        unregisterReceiver(this.batteryReceiver);
        unregisterReceiver(this.timeTickReceiver);
        this.mangaModel.cancelTasks();
        this.mangaModel.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // The event still goes to super, so back navigation proceeds.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveLikeState();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    private void loadChapter(int chapterId, int loadType) {
        // Online, the model fetches the chapter. Offline, ChapterCacheTask reads it in the
        // background, and ChapterCacheCallback receives the same load type and chapter id the
        // network path would use.
        if (com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
            this.mangaModel.loadChapter(this.mangaModel.getCartoonId(), chapterId, loadType);
        } else {
            com.baidu.tbadk.util.AsyncRunner.run(new ChapterCacheTask(this, chapterId), new ChapterCacheCallback(this, loadType, chapterId));
        }
    }

    private void loadChapterList(boolean showAfterLoad) {
        // Same split as loadChapter. showAfterLoad is carried into either path so the caller's
        // intent survives the offline route.
        if (com.baidu.adp.lib.util.NetworkUtils.isNetworkAvailable()) {
            this.mangaModel.loadChapterList(this.mangaModel.getCartoonId(), showAfterLoad);
        } else {
            com.baidu.tbadk.util.AsyncRunner.run(new ChapterListCacheTask(this), new ChapterListCacheCallback(this, showAfterLoad));
        }
    }
}
