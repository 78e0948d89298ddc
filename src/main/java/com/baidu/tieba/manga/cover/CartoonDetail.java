/*
 * Built from a book cover reply by parseData. It copies the cartoon's fields, turns each entry of
 * chapter_id into a MangaChapterDetailData stamped with the forum id and name (in chapter_id
 * order), and looks up the last read chapter in MangaCacheManager. After a parse, only liked and
 * coverPosition change, through their setters. Before any parse, chapterList is null and both int
 * markers hold -1.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.model.MangaCacheManager;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetBookCover.DataRes;

/**
 * A cartoon's cover: its book data, its chapters (newest first), its forum and whether the user
 * likes it, the chapter last read here (-1 when none) and where its cover sits among those seen.
 */
public class CartoonDetail {
    private long cartoonId;
    private String cartoonName;
    private String coverPicInfo;
    private String categoryName;
    private String author;
    private int status;
    private String description;
    private List<MangaChapterDetailData> chapterList;
    private long forumId;
    private String forumName;
    private boolean liked;
    private int lastReadChapterId = -1;
    /**
     * Stays -1 until setCoverPosition is called; parseData never sets it.
     */
    private int coverPosition = -1;

    public void parseData(DataRes data) {
        this.cartoonId = data.cartoon_id;
        this.cartoonName = data.cartoon_name;
        this.coverPicInfo = data.cover_img;
        this.categoryName = data.category_name;
        this.author = data.author;
        this.status = data.status;
        this.description = data.description;
        // A new list on each parse, so a second parse replaces the chapters rather than adding to
        // them. Each chapter carries only its id, forum id and forum name.
        this.chapterList = new ArrayList<>();
        for (Integer chapterId : data.chapter_id) {
            MangaChapterDetailData chapter = new MangaChapterDetailData();
            chapter.setChapterId(chapterId);
            chapter.setForumId(data.forum_id);
            chapter.setForumName(data.forum_name);
            this.chapterList.add(chapter);
        }
        this.forumId = data.forum_id;
        this.forumName = data.forum_name;
        // Only the value 1 counts as liked; 0 or any other value does not.
        this.liked = data.is_like == 1;
        // Must come after cartoonId is assigned above, since cartoonId is the lookup key. The
        // cache's answer replaces the initial -1.
        this.lastReadChapterId = MangaCacheManager.getInstance().getReadChapterId(this.cartoonId);
    }

    public long getCartoonId() {
        return this.cartoonId;
    }

    public String getCartoonName() {
        return this.cartoonName;
    }

    public String getCoverPicInfo() {
        return this.coverPicInfo;
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public String getAuthor() {
        return this.author;
    }

    /** 1: finished. */
    public int getStatus() {
        return this.status;
    }

    public String getDescription() {
        return this.description;
    }

    public List<MangaChapterDetailData> getChapterList() {
        return this.chapterList;
    }

    public long getForumId() {
        return this.forumId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public boolean isLiked() {
        return this.liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLastReadChapterId() {
        return this.lastReadChapterId;
    }

    public int getCoverPosition() {
        return this.coverPosition;
    }

    public void setCoverPosition(int coverPosition) {
        this.coverPosition = coverPosition;
    }
}
