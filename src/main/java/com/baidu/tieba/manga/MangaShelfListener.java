/*
 * Registers six server requests of the manga module when its constructor runs: the shelf, a
 * chapter's pages, the chapter list, report reasons, a report and offline resources. Each request
 * gets an HTTP task and a socket task that share one socket command, so replies can later be
 * decoded into the named response classes. No state is kept, and the listener side does nothing
 * with what it hears, so these registrations are the object's whole effect.
 */
package com.baidu.tieba.manga;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterAllHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterAllSocketMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterDetailHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaChapterDetailSocketMessage;
import com.baidu.tieba.manga.message.ResponseMangaOffLineResourceHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaOffLineResourceSocketMessage;
import com.baidu.tieba.manga.message.ResponseMangaReportHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaReportSocketMessage;
import com.baidu.tieba.manga.message.ResponseMangaReportTypeHttpMessage;
import com.baidu.tieba.manga.message.ResponseMangaReportTypeSocketMessage;
import com.baidu.tieba.manga.shelf.GetMyShelfHttpResponseMessage;
import com.baidu.tieba.manga.shelf.GetMyShelfSocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * The user's books. Made at start, it registers the requests of the shelf, the reader and the
 * downloads. It hears the forum lists' adapter request (2003008); the manga module adds no rows
 * to a forum's lists, so it leaves the list as it is.
 */
class MangaShelfListener extends CustomMessageListener {
    /**
     * In each registerTask call, the first number is the socket command, repeated in the next
     * registerSocketTask call, and the second is the HTTP command. MangaCategoryModel builds its
     * NetMessageListener as (1003096, 309351) for the pair registered as (309351, 1003096), and a
     * listener takes its HTTP command first.
     */
    MangaShelfListener(int cmd) {
        super(cmd);
        // The shelf request and the report request (309344) are registered with the first and last
        // flags set; the other four requests are registered with both flags cleared.
        TaskRegisterHelper.registerTask(309339, 1003092, "c/e/cartoon/getMyShelf", GetMyShelfHttpResponseMessage.class, true, false, true, true);
        TaskRegisterHelper.registerSocketTask(309339, GetMyShelfSocketResponseMessage.class, false, false);
        TaskRegisterHelper.registerTask(309341, 1003086, "c/e/cartoon/cartoonReader", ResponseMangaChapterDetailHttpMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309341, ResponseMangaChapterDetailSocketMessage.class, false, false);
        TaskRegisterHelper.registerTask(309342, 1003087, "c/e/cartoon/getAllChapters", ResponseMangaChapterAllHttpMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309342, ResponseMangaChapterAllSocketMessage.class, false, false);
        TaskRegisterHelper.registerTask(309343, 1003088, "c/e/cartoon/getReportType", ResponseMangaReportTypeHttpMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309343, ResponseMangaReportTypeSocketMessage.class, false, false);
        TaskRegisterHelper.registerTask(309344, 1003089, "c/e/cartoon/reportCartoon", ResponseMangaReportHttpMessage.class, true, false, true, true);
        TaskRegisterHelper.registerSocketTask(309344, ResponseMangaReportSocketMessage.class, false, false);
        TaskRegisterHelper.registerTask(309337, 1003091, "c/e/cartoon/getOfflineResource", ResponseMangaOffLineResourceHttpMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309337, ResponseMangaOffLineResourceSocketMessage.class, false, false);
    }

    /**
     * Left empty, so the adapter list carried in the message is neither read nor changed.
     */
    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
    }
}
