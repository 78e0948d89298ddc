/*
 * Keeps the cartoon id and name the download control works on, and passes chapter reads and
 * deletes to the shared cache manager under that id. setCartoonId must be called before
 * loadChapters or deleteChapters, since both use the stored id; until then it is 0.
 */
package com.baidu.tieba.manga.model;

import com.baidu.tieba.manga.MangaDownloadControlActivity;
import com.baidu.tieba.manga.data.MangaChapterDetailData;

import java.util.List;

/**
 * The download control's state: the cartoon, its name shown as the title, and its stored chapters.
 */
public class DownloadDataManager {
    private long cartoonId;
    private String cartoonName;

    public DownloadDataManager(MangaDownloadControlActivity activity) {
    }

    public long getCartoonId() {
        return this.cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public String getCartoonName() {
        return this.cartoonName;
    }

    public void setCartoonName(String cartoonName) {
        this.cartoonName = cartoonName;
    }

    /** The cartoon's stored chapters, by chapter. */
    public List<MangaChapterDetailData> loadChapters() {
        List<MangaChapterDetailData> chapters = MangaCacheManager.getInstance().getChapters(this.cartoonId);
        // Sorts, in place, the list the cache returned, ascending by chapter id: ids 5, 2, 9
        // become 2, 5, 9.
        chapters.sort((a, b) -> Integer.compare(a.getChapterId(), b.getChapterId()));
        return chapters;
    }

    public void deleteChapters(List<Integer> chapterIds) {
        // For each id, the cache cancels the chapter's download and removes its zip, its images
        // and its entry in the record.
        MangaCacheManager.getInstance().deleteChapters(this.cartoonId, chapterIds);
    }
}
