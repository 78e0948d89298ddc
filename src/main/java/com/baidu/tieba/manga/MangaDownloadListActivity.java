/*
 * Lets the user pick chapters of one cartoon and download them. onCreate builds the presenter,
 * then the list view, registers two network listeners and asks the presenter for the chapter list
 * while a loading view covers the list. onClick routes clicks on the download button, the
 * select-all control and the summary view. A download goes through startDownloadWithCheck, which
 * shows a confirmation dialog on mobile data and otherwise calls startDownloadAll to send one
 * chapter request per selected chapter. The presenter holds the cartoon id and the expected
 * download count, which both the list load and the downloads use.
 */
package com.baidu.tieba.manga;

import android.os.Bundle;
import android.view.View;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.model.MangaOffLineResourceCache;
import com.baidu.tieba.manga.view.MangaDownloadListView;

import java.util.List;

public class MangaDownloadListActivity extends BaseActivity<MangaDownloadListActivity> {
    MangaOffLineResourceCache downloadPresenter;
    MangaDownloadListView listView;
    /**
     * onCreate switches the HTTP and socket halves of both listeners to self-listener mode before
     * registering them.
     */
    private final NetMessageListener downloadListListener = new DownloadListListener(this, 1003086, 309341);
    private final NetMessageListener downloadStatusListener = new DownloadStatusListener(this, 1003091, 309337);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter must run first because it stores the cartoon id that the chapter-list
        // request on the last line reads; a missing "cartoon_id" extra gives 0.
        initPresenter();
        initListView();
        this.downloadListListener.getHttpMessageListener().setSelfListener(true);
        this.downloadListListener.getSocketMessageListener().setSelfListener(true);
        registerListener(this.downloadListListener);
        this.downloadStatusListener.getHttpMessageListener().setSelfListener(true);
        this.downloadStatusListener.getSocketMessageListener().setSelfListener(true);
        registerListener(this.downloadStatusListener);
        // listView must already exist here, which is why initListView runs before this line.
        showLoadingView(this.listView.getContentView());
        this.downloadPresenter.loadChapterList(this.downloadPresenter.getCartoonId());
    }

    private void initListView() {
        this.listView = new MangaDownloadListView(this);
        this.listView.getListView().setOnItemClickListener(new DownloadItemClickListener(this));
    }

    private void initPresenter() {
        this.downloadPresenter = new MangaOffLineResourceCache(this);
        this.downloadPresenter.init();
        this.downloadPresenter.setCartoonId(getIntent().getLongExtra("cartoon_id", 0L));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        super.onChangeSkinType(skinType);
        this.listView.onChangeSkinType(skinType);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and a click on any other view does nothing.
        if (view == this.listView.getDownloadButton()) {
            startDownloadWithCheck();
        } else if (view == this.listView.getSelectAllView()) {
            refreshSelection();
        } else if (view == this.listView.getSummaryView()) {
            refreshSummary();
        }
    }

    private void refreshSelection() {
        // The select-all state is read after the toggle, so the control shows the new state, and
        // the adapter is then notified so every row redraws its check mark.
        this.listView.getAdapter().toggleSelectAll();
        this.listView.setSelectAllState(this.listView.getAdapter().getSelectAllState());
        this.listView.getAdapter().notifyDataSetChanged();
    }

    private void refreshSummary() {
        boolean isAllSelected = this.listView.getAdapter().isAllSelected();
        int selectedCount = this.listView.getAdapter().getSelectedCount();
        long selectedSize = this.listView.getAdapter().getSelectedSize();
        this.listView.getAdapter().notifyDataSetChanged();
        this.listView.updateSummary(isAllSelected, selectedCount, selectedSize);
    }

    /**
     * Copies zip size and URL from the first selected chapter with the same chapter id. If no
     * selected chapter matches, downloadItem is left unchanged.
     */
    final void fillZipInfo(MangaChapterDetailData downloadItem) {
        for (MangaChapterDetailData item : this.listView.getAdapter().getSelectedChapters()) {
            if (downloadItem.getChapterId() == item.getChapterId()) {
                downloadItem.setZipSize(item.getZipSize());
                downloadItem.setZipUrl(item.getZipUrl());
                return;
            }
        }
    }

    private void startDownloadWithCheck() {
        // on a mobile network the user confirms the download size first
        if (com.baidu.adp.lib.util.NetworkUtils.isMobileNet()) {
            int count = this.listView.getAdapter().getSelectedCount();
            long bytes = this.listView.getAdapter().getSelectedSize();
            this.listView.showNetworkConfirmDialog(new DownloadConfirmListener(this), count, bytes);
            return;
        }
        startDownloadAll();
    }

    final void startDownloadAll() {
        // An empty selection returns before any count is stored or any dialog is shown.
        List<MangaChapterDetailData> list = this.listView.getAdapter().getSelectedChapters();
        if (list.isEmpty()) {
            return;
        }
        // With three chapters selected the count becomes 3, the loading text is formatted with 3,
        // and three download requests follow, each tagged with the download-list send type.
        this.downloadPresenter.setDownloadCount(list.size());
        showLoadingDialog(getResources().getString(R.string.down_info_londing, Integer.valueOf(this.downloadPresenter.getDownloadCount())));
        for (MangaChapterDetailData downloadItem : list) {
            // Null entries are skipped and get no request.
            if (downloadItem != null) {
                this.downloadPresenter.downloadChapter(this.downloadPresenter.getCartoonId(), downloadItem.getChapterId(), RequestMangaChapterDetailMessage.SEND_TYPE_DOWN_LIST);
            }
        }
    }
}
