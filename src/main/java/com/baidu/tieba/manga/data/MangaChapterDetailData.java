/*
 * Holds one chapter's reader data, filled by parse from a CartoonReader response. It also carries
 * client-side download fields that parse never writes and only their setters change: selection
 * type, download state, downloaded size and the selection-control flag. parse copies the scalar
 * fields from DataRes and rebuilds the image list by handing each Images entry to
 * ChapterImage.parse. The server's int flags isFavor and isLike are read as booleans by comparing
 * them to 1. The class extends BaseDataObject and is Serializable, so an instance can be stored or
 * passed whole.
 */
package com.baidu.tieba.manga.data;

import com.baidu.adp.lib.data.orm.model.base.BaseDataObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tbclient.CartoonReader.DataRes;
import tbclient.CartoonReader.Images;

public class MangaChapterDetailData extends BaseDataObject implements Serializable {
    private static final long serialVersionUID = 7841625731186042645L;
    /**
     * Values meant for downStateType. setDownStateType does not check that a value is one of them.
     */
    public static final int DOWN_STATE_TYPE_ABSENCE = 0;
    public static final int DOWN_STATE_TYPE_WAITTING = 1;
    public static final int DOWN_STATE_TYPE_LOADING = 2;
    public static final int DOWN_STATE_TYPE_PAUSE = 3;
    public static final int DOWN_STATE_TYPE_SUCCESS = 4;

    /**
     * Values meant for downSelectType, which setDownSelectType also stores unchecked.
     */
    public static final int DOWN_SELECT_TYPE_NORMAL = 0;
    public static final int DOWN_SELECT_TYPE_SELECT = 1;
    public static final int DOWN_SELECT_TYPE_HAS = 2;

    /**
     * Server flag kept as an int; isFavor() treats only 1 as true, so 0, 2 or any other value
     * reads as false.
     */
    private int isFavor;

    private int commentsNum;

    /**
     * Stays null until parse sees a non-null image list. Each such parse replaces the list rather
     * than appending to it.
     */
    private List<ChapterImage> images;

    private String zipUrl;

    private String chapterName;

    private int chapterId;

    private long threadId;

    private long zipSize;

    private long postId;

    /**
     * Same int-flag rule as isFavor: isLike() returns true only for exactly 1.
     */
    private int isLike;

    private String shareTitle;

    private long forumId;

    private String forumName;

    /**
     * downSelectType and downStateType are never set by parse. A fresh instance holds 0 in both,
     * which equals DOWN_SELECT_TYPE_NORMAL and DOWN_STATE_TYPE_ABSENCE.
     */
    private int downSelectType;

    private int downStateType;

    /**
     * Not touched by parse and starts at 0; only setHasDownSize changes it.
     */
    private long hasDownSize;

    /**
     * Client-only flag, false on a new instance and not filled from the response.
     */
    private boolean controlSelect;

    public int getIsFavor() {
        return this.isFavor;
    }

    /**
     * Boolean view of the int flag: for example, a stored 1 gives true and a stored 2 gives false.
     */
    public boolean isFavor() {
        return this.isFavor == 1;
    }

    public void setIsFavor(int isFavor) {
        this.isFavor = isFavor;
    }

    public int getCommentsNum() {
        return this.commentsNum;
    }

    public void setCommentsNum(int commentsNum) {
        this.commentsNum = commentsNum;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getChapterName() {
        return this.chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public long getThreadId() {
        return this.threadId;
    }

    public void setThreadId(long threadId) {
        this.threadId = threadId;
    }

    public long getZipSize() {
        return this.zipSize;
    }

    public void setZipSize(long zipSize) {
        this.zipSize = zipSize;
    }

    public List<ChapterImage> getImages() {
        return this.images;
    }

    public void setImages(List<ChapterImage> images) {
        this.images = images;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public long getPostId() {
        return this.postId;
    }

    public void setPostId(long postId) {
        this.postId = postId;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    /**
     * Same rule as isFavor(): only a stored 1 yields true.
     */
    public boolean isLike() {
        return this.isLike == 1;
    }

    public long getForumId() {
        return forumId;
    }

    public void setForumId(long forumId) {
        this.forumId = forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public void setForumName(String forumName) {
        this.forumName = forumName;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public int getDownSelectType() {
        return downSelectType;
    }

    public void setDownSelectType(int downSelectType) {
        this.downSelectType = downSelectType;
    }

    public int getDownStateType() {
        return downStateType;
    }

    public void setDownStateType(int downStateType) {
        this.downStateType = downStateType;
    }

    public long getHasDownSize() {
        return hasDownSize;
    }

    public void setHasDownSize(long hasDownSize) {
        this.hasDownSize = hasDownSize;
    }

    public boolean isControlSelect() {
        return controlSelect;
    }

    public void setControlSelect(boolean controlSelect) {
        this.controlSelect = controlSelect;
    }

    /**
     * A null dataRes returns at once and leaves every field as it was. Otherwise the boxed numeric
     * fields are unboxed with intValue or longValue, so each of them must be present in the
     * response.
     */
    public void parse(DataRes dataRes) {
        if (dataRes == null) {
            return;
        }
        this.isFavor = dataRes.is_favor.intValue();
        this.commentsNum = dataRes.comments_num.intValue();
        this.zipUrl = dataRes.zip_url;
        this.chapterName = dataRes.chapter_name;
        this.threadId = dataRes.thread_id.longValue();
        // zip_size is read through intValue and then widened into the long field.
        this.zipSize = dataRes.zip_size.intValue();
        this.postId = dataRes.post_id.longValue();
        this.isLike = dataRes.is_like.intValue();
        this.forumId = dataRes.forum_id.longValue();
        this.forumName = dataRes.forum_name;
        this.shareTitle = dataRes.share_title;
        // The list is rebuilt only when the response carries images. Without them the previous
        // list, or null, is kept.
        if (dataRes.images != null) {
            this.images = new ArrayList();
            for (Images chapterImage : dataRes.images) {
                // Each protocol image becomes a new ChapterImage through its own parse, appended
                // in response order.
                ChapterImage chapterImageData = new ChapterImage();
                chapterImageData.parse(chapterImage);
                this.images.add(chapterImageData);
            }
        }
    }
}
