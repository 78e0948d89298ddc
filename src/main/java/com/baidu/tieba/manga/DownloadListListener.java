/*
 * Handles the chapter detail replies sent for the download list, one per chosen chapter. For each
 * valid reply, the activity fills in the zip info, the chapter is queued through MangaCacheManager
 * and its row is marked as held. The presenter's download count is the number of replies still
 * awaited. At zero, the loading dialog closes, a toast confirms, and the list and summary refresh.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;

/**
 * The download list's chapter replies (1003086): each chosen chapter, with its zip from the list,
 * is stored and its zip fetched. Once every reply is in, the waiting ends.
 */
class DownloadListListener extends NetMessageListener {
    private final MangaDownloadListActivity activity;

    DownloadListListener(MangaDownloadListActivity activity, int httpCmd, int socketCmd) {
        super(httpCmd, socketCmd);
        this.activity = activity;
    }

    @Override
    public void onMessage(ResponsedMessage<?> responsedMessage) {
        MangaChapterDetailData chapter = ChapterDetailNetListener.chapterOf(responsedMessage);
        if (chapter != null && responsedMessage.getOrginalMessage().getExtra() instanceof RequestMangaChapterDetailMessage) {
            this.activity.fillZipInfo(chapter);
            MangaCacheManager.getInstance().downloadChapter(this.activity.downloadPresenter.getCartoonId(), chapter, false,
                    this.activity.downloadPresenter.getCartoonInfo(), null);
            for (MangaChapterDetailData item : this.activity.listView.getAdapter().getSelectedChapters()) {
                if (item.getChapterId() == chapter.getChapterId()) {
                    item.setDownSelectType(MangaChapterDetailData.DOWN_SELECT_TYPE_HAS);
                }
            }
        }
        // The count drops for every reply, failed ones included, so the waiting also ends when
        // some chapters could not be fetched. Example: with three chapters chosen, the count
        // starts at 3 and left reaches 0 on the third reply.
        int left = this.activity.downloadPresenter.getDownloadCount() - 1;
        this.activity.downloadPresenter.setDownloadCount(left);
        if (left <= 0) {
            this.activity.closeLoadingDialog();
            this.activity.showToast(R.string.manga_download_added);
            this.activity.listView.getAdapter().notifyDataSetChanged();
            this.activity.onClick(this.activity.listView.getSummaryView());
        }
    }
}
