/*
 * Holds what the manga reader keeps between requests and sends every request through the
 * activity's sendMessage. init must run before addFavor, because it registers the favour task and
 * listener; onDestroy unregisters that listener. The current chapter id drives next and previous
 * navigation over the chapter list, and loadedChapters remembers each chapter made current until
 * onDestroy.
 */
package com.baidu.tieba.manga.model;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.baseEditMark.MarkModel;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.R;
import com.baidu.tieba.manga.MangaBrowserActivity;
import com.baidu.tieba.manga.data.CartoonInfo;
import com.baidu.tieba.manga.data.MangaChapterDetailData;
import com.baidu.tieba.manga.data.MangaReportType;
import com.baidu.tieba.manga.message.RequestMangaChapterAllMessage;
import com.baidu.tieba.manga.message.RequestMangaChapterDetailMessage;
import com.baidu.tieba.manga.message.RequestMangaReportMessage;
import com.baidu.tieba.manga.message.RequestMangaReportTypeMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The reader's state: the cartoon and chapter read, the chapters loaded so far, the chapter list,
 * the report reasons, the favour. It sends the reader's requests under the reader's tag; the
 * reader's listeners hand the replies back here. A loaded chapter goes to the mark callback, a
 * loaded chapter list to the load callback.
 */
public class MangaChapterAllCache {
    /** Adds the cartoon to the user's favourites (form: cartoon_id, BDUSS), a JSON reply. */
    public static final int CMD_ADD_FAVOR = 1003093;
    private final MangaBrowserActivity activity;
    private long cartoonId;
    /**
     * The current chapter id. setCurrentChapter and onChapterShown keep it in step with
     * currentChapter, and the next and previous lookups compare against it.
     */
    private int chapterId;
    private int from;
    private MarkModel.Callback markCallback;
    private LoadDataCallback loadDataCallback;
    private List<MangaReportType> reportTypes;
    private List<MangaChapterDetailData> chapterList;
    private CartoonInfo cartoonInfo;
    private MangaChapterDetailData currentChapter;
    /**
     * Chapters made current, keyed by id, so getLoadedChapter can return one without a new
     * request; making the same id current again replaces the earlier entry. The map is cleared
     * only in onDestroy.
     */
    private final Map<Integer, MangaChapterDetailData> loadedChapters = new HashMap<>();
    private boolean switchChecked;
    private boolean likeTipShown;
    private boolean favor;
    /**
     * A non-zero error shows the server's text and leaves favor unchanged. On success, the button
     * text, the current chapter's flag and a toast all reflect the favour.
     */
    private final HttpMessageListener favorListener = new HttpMessageListener(CMD_ADD_FAVOR) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            if (responsedMessage.getError() != 0) {
                activity.showToast(responsedMessage.getErrorString());
                return;
            }
            setFavor(true);
            if (currentChapter != null) {
                currentChapter.setIsFavor(1);
            }
            activity.showToast(R.string.manga_favor_done);
        }
    };

    public MangaChapterAllCache(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    public void init() {
        // The task is registered only if none is found, so a later reader reuses the existing one
        // and adds only its own listener.
        if (MessageManager.getInstance().findTask(CMD_ADD_FAVOR) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(CMD_ADD_FAVOR, TbConfig.SERVER_ADDRESS + "c/c/cartoon/addFavor");
            task.setResponsedClass(JsonHttpResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
        this.favorListener.setSelfListener(true);
        this.activity.registerListener(this.favorListener);
    }

    public long getCartoonId() {
        return this.cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getChapterId() {
        return this.chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setMarkCallback(MarkModel.Callback markCallback) {
        this.markCallback = markCallback;
    }

    public void setLoadDataCallback(LoadDataCallback loadDataCallback) {
        this.loadDataCallback = loadDataCallback;
    }

    public List<MangaReportType> getReportTypes() {
        return this.reportTypes;
    }

    public void setReportTypes(List<MangaReportType> reportTypes) {
        this.reportTypes = reportTypes;
    }

    public void loadReportTypes() {
        this.activity.sendMessage(new RequestMangaReportTypeMessage());
    }

    /**
     * The ids are taken as arguments rather than from the fields, so any chapter can be reported,
     * not just the current one.
     */
    public void report(long cartoonId, int chapterId, int reportType) {
        RequestMangaReportMessage message = new RequestMangaReportMessage();
        message.setCartoonId(cartoonId);
        message.setChapterId(chapterId);
        message.setReportType(reportType);
        this.activity.sendMessage(message);
    }

    public List<MangaChapterDetailData> getChapterList() {
        return this.chapterList;
    }

    public CartoonInfo getCartoonInfo() {
        return this.cartoonInfo;
    }

    /** The chapter list arrived (from the server or the phone): keeps it and tells the load callback whether to show it. */
    public void onChapterListLoaded(List<MangaChapterDetailData> chapterList, CartoonInfo cartoonInfo, boolean showView) {
        // A null list or info keeps the earlier one, so a reply that lacks them does not blank out
        // what the reader already has.
        if (chapterList != null) {
            this.chapterList = chapterList;
        }
        if (cartoonInfo != null) {
            this.cartoonInfo = cartoonInfo;
        }
        if (this.loadDataCallback != null) {
            // The callback gets true only when showView is set and some list is held: a first call
            // with a null list and showView true still gives false.
            this.loadDataCallback.onLoaded(showView && this.chapterList != null);
        }
    }

    /** Favours the cartoon; the shelf then lists it. */
    public void addFavor() {
        // Only cartoon_id is added here. The reply is handled by favorListener, which init
        // registers.
        HttpMessage message = new HttpMessage(CMD_ADD_FAVOR);
        message.addParam("cartoon_id", this.cartoonId);
        this.activity.sendMessage(message);
    }

    public boolean isFavor() {
        return this.favor;
    }

    public void setFavor(boolean favor) {
        this.favor = favor;
        // The button is looked up on every call; if the layout has no such view, the flag is still
        // stored.
        android.widget.TextView favorButton = (android.widget.TextView) this.activity.findViewById(R.id.browser_favor);
        if (favorButton != null) {
            favorButton.setText(favor ? R.string.manga_favored : R.string.manga_favor);
        }
    }

    public boolean isSwitchChecked() {
        return this.switchChecked;
    }

    public void setSwitchChecked(boolean switchChecked) {
        this.switchChecked = switchChecked;
    }

    public MangaChapterDetailData getCurrentChapter() {
        return this.currentChapter;
    }

    public void setCurrentChapter(MangaChapterDetailData currentChapter) {
        this.currentChapter = currentChapter;
        // currentChapter must be non-null. chapterId is updated at once, so next and previous
        // lookups use the new chapter straight away.
        this.chapterId = currentChapter.getChapterId();
        this.loadedChapters.put(currentChapter.getChapterId(), currentChapter);
    }

    /** The chapter after the current one in the chapter list, or 0 at the end. */
    public int getNextChapterId() {
        int next = 0;
        if (this.chapterList != null) {
            for (MangaChapterDetailData chapter : this.chapterList) {
                // Picks the smallest id above the current one, whatever the list order: with ids
                // 3, 1, 7, 5 and current 3 it gives 5. An id of 0 stands for none.
                if (chapter.getChapterId() > this.chapterId && (next == 0 || chapter.getChapterId() < next)) {
                    next = chapter.getChapterId();
                }
            }
        }
        return next;
    }

    /** The chapter before the current one in the chapter list, or 0 at the start. */
    public int getPrevChapterId() {
        int prev = 0;
        if (this.chapterList != null) {
            for (MangaChapterDetailData chapter : this.chapterList) {
                // Picks the largest id below the current one: with ids 3, 1, 7, 5 and current 5 it
                // gives 3. Ids of 0 or below are never taken, since prev starts at 0.
                if (chapter.getChapterId() < this.chapterId && chapter.getChapterId() > prev) {
                    prev = chapter.getChapterId();
                }
            }
        }
        return prev;
    }

    public boolean isLikeTipShown() {
        return this.likeTipShown;
    }

    public void setLikeTipShown(boolean likeTipShown) {
        this.likeTipShown = likeTipShown;
    }

    public MangaChapterDetailData getLoadedChapter(int chapterId) {
        return this.loadedChapters.get(chapterId);
    }

    /** Keeps the chapter read now as the cartoon's last read one. */
    public void saveReadRecord() {
        if (this.currentChapter != null) {
            // Stores the chapter id under the cartoon id; the next reader of this cartoon gets it
            // from getReadChapterId.
            MangaCacheManager.getInstance().saveReadChapterId(this.cartoonId, this.currentChapter.getChapterId());
        }
    }

    public void resetChapter() {
        // Only the current chapter and the favour flag are reset. chapterId and loadedChapters
        // stay, so navigation still works from the last id.
        this.currentChapter = null;
        this.favor = false;
    }

    /** After a chapter is shown: the waiting ends and the chapter counts as the one read. */
    public void onChapterShown(MangaBrowserActivity browserActivity) {
        browserActivity.closeLoadingDialog();
        if (this.currentChapter != null) {
            // Brings chapterId back in step with the shown chapter, in case setChapterId changed
            // it after that chapter became current.
            this.chapterId = this.currentChapter.getChapterId();
        }
    }

    /**
     * loadType is passed on as the request's send type.
     */
    public void loadChapter(long cartoonId, int chapterId, int loadType) {
        RequestMangaChapterDetailMessage message = new RequestMangaChapterDetailMessage();
        message.setCartoonId(cartoonId);
        message.setChapterId(chapterId);
        message.setSendType(loadType);
        this.activity.sendMessage(message);
    }

    /** A chapter arrived (from the server or the phone), or null with the reason. */
    public void onChapterLoaded(MangaChapterDetailData chapter, String errorString) {
        if (this.markCallback != null) {
            // A null chapter is reported as a failure with the reason. Nothing happens if no mark
            // callback has been set.
            this.markCallback.onResult(chapter != null, errorString, chapter);
        }
    }

    public void loadChapterList(long cartoonId, boolean showView) {
        RequestMangaChapterAllMessage message = new RequestMangaChapterAllMessage();
        message.setCartoonId(cartoonId);
        message.setShowView(showView);
        this.activity.sendMessage(message);
    }

    /** Drops the replies still on their way. */
    public void cancelTasks() {
        // Works by the activity's unique id, so it also covers favour requests, since every
        // request here goes through activity.sendMessage.
        MessageManager.getInstance().removeMessage(this.activity.getUniqueId());
    }

    public void onDestroy() {
        // Only the listener is removed. The favour task stays registered for later readers, which
        // is why init checks findTask first.
        MessageManager.getInstance().unRegisterListener(this.favorListener);
        this.loadedChapters.clear();
    }
}
