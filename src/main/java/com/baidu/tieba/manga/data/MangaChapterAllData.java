/*
 * Turns a get-all-chapters reply into chapter objects that carry only their ids, plus the
 * cartoon's info when the reply has it.
 */
package com.baidu.tieba.manga.data;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetAllChapters.DataRes;

/**
 * All chapters of a cartoon, in the server's order, and the cartoon itself.
 */
public class MangaChapterAllData {
    private List<MangaChapterDetailData> chapterList;
    private CartoonInfo cartoonInfo;

    public void parse(DataRes dataRes) {
        this.chapterList = new ArrayList<>();
        // The chapter_id list must be non-null, or the loop throws. Each id becomes a chapter
        // whose other fields stay unset.
        for (Integer chapterId : dataRes.chapter_id) {
            MangaChapterDetailData chapter = new MangaChapterDetailData();
            chapter.setChapterId(chapterId);
            this.chapterList.add(chapter);
        }
        // Without book info, cartoonInfo is not reset: it stays null, or keeps the value from an
        // earlier parse.
        if (dataRes.book_info != null) {
            this.cartoonInfo = new CartoonInfo();
            this.cartoonInfo.parse(dataRes.book_info);
        }
    }

    public List<MangaChapterDetailData> getChapterList() {
        return this.chapterList;
    }

    public CartoonInfo getCartoonInfo() {
        return this.cartoonInfo;
    }
}
