package com.baidu.tieba.manga.shelf;

import com.baidu.tieba.manga.data.CartoonInfo;

import tbclient.GetMyShelf.BookInfo;

/**
 * A book on the shelf: the cartoon, its forum, its newest chapter and the chapter last read here
 * (-1 when none).
 */
public class ShelfBook {
    private long cartoonId;
    private String cartoonName;
    private String coverUrl;
    private long forumId;
    private int chapterTotal;
    private int readChapterId = -1;

    public void setBookInfo(BookInfo bookInfo) {
        this.cartoonId = bookInfo.cartoon_id;
        this.cartoonName = bookInfo.cartoon_name;
        this.coverUrl = bookInfo.cover_img;
        this.forumId = bookInfo.forum_id;
        this.chapterTotal = bookInfo.chapter_total;
    }

    /** A downloaded book, from what is stored of it. */
    public void setCartoonInfo(CartoonInfo info) {
        this.cartoonId = info.getCartoonId();
        this.cartoonName = info.getCartoonName();
        this.coverUrl = info.getCoverUrl();
        this.forumId = info.getForumId();
    }

    public long getCartoonId() {
        return this.cartoonId;
    }

    public String getCartoonName() {
        return this.cartoonName;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public long getForumId() {
        return this.forumId;
    }

    public int getChapterTotal() {
        return this.chapterTotal;
    }

    public int getReadChapterId() {
        return this.readChapterId;
    }

    public void setReadChapterId(int readChapterId) {
        this.readChapterId = readChapterId;
    }
}
