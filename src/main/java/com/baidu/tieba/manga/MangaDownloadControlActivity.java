/*
 * Lists one cartoon's chapter downloads and lets the user start, pause, select and delete them.
 * The cartoon id and name flow from the intent into DownloadDataManager, and the list is loaded on
 * a background task. DownloadView's adapter holds the chapters, the selection and edit mode.
 * Starting on mobile data waits for confirmation. Each state change is written into the chapter
 * object before MangaCacheManager is called. Progress arrives through a custom message listener
 * registered in onCreate.
 */
package com.baidu.tieba.manga;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.MangaDownloadListActivityConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.DownloadDataManager;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.baidu.tieba.manga.view.DownloadView;

import java.util.Iterator;

public class MangaDownloadControlActivity extends BaseActivity<MangaDownloadControlActivity> {
    DownloadDataManager downloadModel;
    DownloadView downloadView;
    private final CustomMessageListener downloadListener = new DownloadControlMessageListener(this, 2001122);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initModel();
        initView();
        // Registered before the first load so early progress messages are not missed.
        registerListener(this.downloadListener);
        showLoadingView(this.downloadView.getRootLayout());
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity takes the new cartoon from the intent and reloads. A missing id falls
        // back to 0.
        this.downloadModel.setCartoonId(intent.getLongExtra("cartoon_id", 0L));
        this.downloadModel.setCartoonName(intent.getStringExtra("cartoon_name"));
        showLoadingView(this.downloadView.getRootLayout());
        loadData();
    }

    private void initView() {
        this.downloadView = new DownloadView(this);
        this.downloadView.getAdapter().setOnStateClickListener(new ControlStateClickListener(this));
        this.downloadView.getAdapter().setOnCheckListener(new ControlCheckListener(this));
        this.downloadView.getListView().setOnItemClickListener(new ControlItemClickListener(this));
    }

    private void initModel() {
        this.downloadModel = new DownloadDataManager(this);
        this.downloadModel.setCartoonId(getIntent().getLongExtra("cartoon_id", 0L));
        this.downloadModel.setCartoonName(getIntent().getStringExtra("cartoon_name"));
    }

    private void loadData() {
        // DownloadListLoadTask reads in the background and DownloadListLoadCallback handles the
        // result, so onCreate returns with only the loading view showing.
        com.baidu.tbadk.util.AsyncRunner.run(new DownloadListLoadTask(this), new DownloadListLoadCallback(this));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.downloadView.onChangeSkinType(skinType);
    }

    @Override
    public void onClick(View view) {
        boolean editMode = false;
        if (view == this.downloadView.getDownloadedButton()) {
            // Opening the downloaded list first leaves edit mode.
            this.downloadView.setEditMode(false);
            MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new MangaDownloadListActivityConfig(getPageContext().getPageActivity(), this.downloadModel.getCartoonId())));
        } else if (view == this.downloadView.getStartStopButton()) {
            // One button both starts and pauses, depending on the mode the view reports. Pausing
            // refreshes the list and button here, while starting does so inside
            // startSelectedDownloads.
            if (this.downloadView.isStartMode()) {
                confirmStartDownloads();
            } else {
                stopSelectedDownloads();
                this.downloadView.getAdapter().notifyDataSetChanged();
                this.downloadView.updateStartStopButton();
            }
        } else if (view == this.downloadView.getEditButton()) {
            // Sets the opposite of the adapter's current edit mode.
            if (!this.downloadView.getAdapter().isEditMode()) {
                editMode = true;
            }
            this.downloadView.setEditMode(editMode);
        } else if (view == this.downloadView.getSelectAllButton()) {
            // The view toggles its select-all state and returns it. The adapter then checks every
            // row or none, so with 12 rows the count shows 12 after selecting all and 0 after
            // clearing.
            boolean allSelected = this.downloadView.toggleSelectAll();
            this.downloadView.getAdapter().setAllChecked(allSelected);
            int count = allSelected ? this.downloadView.getAdapter().getCount() : 0;
            this.downloadView.setSelectedCount(count);
            this.downloadView.getAdapter().notifyDataSetChanged();
        } else if (view == this.downloadView.getDeleteButton()) {
            showDeleteDialog();
        }
    }

    private void stopSelectedDownloads() {
        // Each downloading chapter is marked DOWN_STATE_TYPE_PAUSE before the cache manager is
        // asked to stop it. Starting uses DOWN_STATE_TYPE_WAITTING.
        for (Integer id : this.downloadView.getAdapter().getDownloadingIds()) {
            int chapterId = id.intValue();
            // The state is set on the adapter's own chapter object, so the next redraw shows it as
            // paused.
            this.downloadView.getAdapter().getChapter(chapterId).setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_PAUSE);
            MangaCacheManager.getInstance().stopDownload(this.downloadModel.getCartoonId(), chapterId);
        }
    }

    final void startSelectedDownloads() {
        // Each paused chapter is set to DOWN_STATE_TYPE_WAITTING and started. The list and button
        // refresh only once, after the loop.
        Iterator<Integer> it = this.downloadView.getAdapter().getPausedIds().iterator();
        while (it.hasNext()) {
            MangaChapterDetailData chapter = this.downloadView.getAdapter().getChapter(it.next().intValue());
            chapter.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_WAITTING);
            MangaCacheManager.getInstance().startDownload(this.downloadModel.getCartoonId(), chapter);
        }
        this.downloadView.getAdapter().notifyDataSetChanged();
        this.downloadView.updateStartStopButton();
    }

    /**
     * Used for a single row. On mobile data a dialog asks first, and its confirm listener is given
     * the chapter to start.
     */
    final void startDownloadWithConfirm(MangaChapterDetailData mangaChapterDetailData) {
        if (com.baidu.adp.lib.util.NetworkUtils.isMobileNet()) {
            com.baidu.tbadk.coreExtra.dialog.ConfirmDialogHelper.create(getPageContext(), null, getResources().getString(R.string.download_net_mobile_tip), new SingleDownloadConfirmListener(this, mangaChapterDetailData), new SingleDownloadCancelListener(this)).show();
        } else {
            startDownload(mangaChapterDetailData);
        }
    }

    final void startDownload(MangaChapterDetailData mangaChapterDetailData) {
        // State is set to waiting before the cache manager is asked, as in the batch path.
        mangaChapterDetailData.setDownStateType(MangaChapterDetailData.DOWN_STATE_TYPE_WAITTING);
        MangaCacheManager.getInstance().startDownload(this.downloadModel.getCartoonId(), mangaChapterDetailData);
    }

    private void confirmStartDownloads() {
        // Batch start: on mobile data BatchDownloadConfirmListener waits for confirmation;
        // otherwise every paused chapter starts at once.
        if (com.baidu.adp.lib.util.NetworkUtils.isMobileNet()) {
            com.baidu.tbadk.coreExtra.dialog.ConfirmDialogHelper.create(getPageContext(), null, getResources().getString(R.string.download_net_mobile_tip), new BatchDownloadConfirmListener(this), new BatchDownloadCancelListener(this)).show();
        } else {
            startSelectedDownloads();
        }
    }

    private void showDeleteDialog() {
        this.downloadView.showDeleteConfirm(new DeleteConfirmListener(this), new DeleteCancelListener(this));
    }

    final void deleteChapters() {
        // Shows a loading dialog, then deletes on a background task. DeleteCallback runs once the
        // task finishes.
        showLoadingDialog(getResources().getString(R.string.control_delete_loading));
        com.baidu.tbadk.util.AsyncRunner.run(new DeleteTask(this), new DeleteCallback(this));
    }
}
