/*
 * Turns an offline-resource reply into chapter objects holding id, name, zip address and zip size,
 * which are the fields the cache needs to fetch a chapter's zip. The cartoon's info is added when
 * the reply has it.
 */
package com.baidu.tieba.manga.data;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetOfflineResource.Chapters;
import tbclient.GetOfflineResource.DataRes;

/**
 * The chapters of a cartoon offered for download, each with its zip, and the cartoon itself.
 */
public class MangaOffLineResourceData {
    private List<MangaChapterDetailData> resourceList;
    private CartoonInfo cartoonInfo;

    public void parse(DataRes dataRes) {
        // Each parse starts a new list, so parsing again replaces the list rather than appending
        // to it. The chapters list of the reply must be non-null.
        this.resourceList = new ArrayList<>();
        for (Chapters item : dataRes.chapters) {
            MangaChapterDetailData chapter = new MangaChapterDetailData();
            chapter.setChapterId(item.chapter_id);
            chapter.setChapterName(item.chapter_name);
            chapter.setZipUrl(item.zip_url);
            chapter.setZipSize(item.zip_size);
            this.resourceList.add(chapter);
        }
        // Without book info, cartoonInfo is not cleared, so a value from an earlier parse stays.
        if (dataRes.book_info != null) {
            this.cartoonInfo = new CartoonInfo();
            this.cartoonInfo.parse(dataRes.book_info);
        }
    }

    public List<MangaChapterDetailData> getResourceList() {
        return this.resourceList;
    }

    public CartoonInfo getCartoonInfo() {
        return this.cartoonInfo;
    }
}
