package com.baidu.tieba.manga;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.manga.bookstore.FrsMangaStoreCacheResponseMessage;
import com.baidu.tieba.manga.bookstore.MangaBookStoreCache;
import com.baidu.tieba.manga.bookstore.MangaBookStoreHttpResponseMessage;
import com.baidu.tieba.manga.bookstore.MangaBookStoreRequestMessage;
import com.baidu.tieba.manga.bookstore.MangaBookStoreSocketResponseMessage;
import com.baidu.tieba.manga.cover.GetBookCoverHttpResponseMessage;
import com.baidu.tieba.manga.cover.GetBookCoverSocketResponseMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

/**
 * The book store of a forum's manga tab. Made at start, it registers the book store's and the
 * cover's requests. A forum page asks for its book store with 2003011 and the forum id: the store
 * last kept on the phone comes at once as 2003015, then the request (1001711) goes out; its reply
 * is kept for the next time.
 */
class MangaBookStoreListener extends CustomMessageListener {
    MangaBookStoreListener(int cmd) {
        super(cmd);
        TaskRegisterHelper.registerTask(309338, 1001711, "c/e/cartoon/getBookStore", MangaBookStoreHttpResponseMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309338, MangaBookStoreSocketResponseMessage.class, false, false);
        TaskRegisterHelper.registerTask(309349, 1003097, "c/e/cartoon/getBookCover", GetBookCoverHttpResponseMessage.class, false, false, true, false);
        TaskRegisterHelper.registerSocketTask(309349, GetBookCoverSocketResponseMessage.class, false, false);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        if (!(responsedMessage.getData() instanceof Long)) {
            return;
        }
        long forumId = (Long) responsedMessage.getData();
        byte[] cached = new MangaBookStoreCache().getCache(String.valueOf(forumId));
        if (cached != null) {
            FrsMangaStoreCacheResponseMessage cacheMessage = new FrsMangaStoreCacheResponseMessage();
            cacheMessage.decodeInBackGround(cacheMessage.getCmd(), cached);
            MessageManager.getInstance().dispatchResponsedMessage(cacheMessage);
        }
        MangaBookStoreRequestMessage request = new MangaBookStoreRequestMessage();
        request.setForumId(forumId);
        request.setTag(responsedMessage.getOrginalMessage() == null ? null : responsedMessage.getOrginalMessage().getTag());
        MessageManager.getInstance().sendMessage(request);
    }
}
