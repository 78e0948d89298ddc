package com.baidu.tieba.manga.model;

import com.baidu.tieba.manga.MangaDownloadListActivity;
import com.baidu.tieba.manga.data.CartoonInfo;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.message.RequestOffLineResourceMessage;

/**
 * The download list's state: the cartoon, its description, and how many chapter replies the
 * download still waits for. It sends the list's requests under the list's tag.
 */
public class MangaOffLineResourceCache {
    private final MangaDownloadListActivity activity;
    private long cartoonId;
    private int downloadCount;
    private CartoonInfo cartoonInfo;

    public MangaOffLineResourceCache(MangaDownloadListActivity activity) {
        this.activity = activity;
    }

    public void init() {
        this.downloadCount = 0;
        this.cartoonInfo = null;
    }

    public long getCartoonId() {
        return this.cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getDownloadCount() {
        return this.downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public CartoonInfo getCartoonInfo() {
        return this.cartoonInfo;
    }

    public void setCartoonInfo(CartoonInfo cartoonInfo) {
        this.cartoonInfo = cartoonInfo;
    }

    /** Asks for the cartoon's chapters offered for download. */
    public void loadChapterList(long cartoonId) {
        RequestOffLineResourceMessage message = new RequestOffLineResourceMessage();
        message.setCartoonId(cartoonId);
        this.activity.sendMessage(message);
    }

    /** Asks for a chapter's data before its zip is fetched. */
    public void downloadChapter(long cartoonId, int chapterId, int sendType) {
        RequestMangaChapterDetailMessage message = new RequestMangaChapterDetailMessage();
        message.setCartoonId(cartoonId);
        message.setChapterId(chapterId);
        message.setSendType(sendType);
        this.activity.sendMessage(message);
    }
}
