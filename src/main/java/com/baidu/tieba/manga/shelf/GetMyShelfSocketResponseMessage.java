/*
 * Socket counterpart of GetMyShelfHttpResponseMessage, with identical decoding. decodeInBackGround
 * parses the Wire shelf response into ShelfBook entries, a has-more flag and the error state.
 * beforeDispatchInBackGround then fills each book's read chapter id from MangaCacheManager. The
 * two methods share bookList, so the cache lookup only sees books that decoding produced.
 */
package com.baidu.tieba.manga.shelf;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import tbclient.GetMyShelf.BookInfo;
import tbclient.GetMyShelf.GetMyShelfResIdl;

public class GetMyShelfSocketResponseMessage extends SocketResponsedMessage {
    private ArrayList<ShelfBook> bookList;
    private boolean hasMore = false;
    private ShelfRecommendData recommendData;

    public GetMyShelfSocketResponseMessage() {
        super(309339);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetMyShelfResIdl getMyShelfResIdl = new Wire(new Class[0]).parseFrom(data, GetMyShelfResIdl.class);
        if (getMyShelfResIdl != null) {
            // Without an error block the error code and message are left unchanged.
            if (getMyShelfResIdl.error != null) {
                setError(getMyShelfResIdl.error.errorno.intValue());
                setErrorString(getMyShelfResIdl.error.usermsg);
            }
            if (getMyShelfResIdl.data != null) {
                // Only has_more equal to 1 means more pages exist; any other value leaves the flag
                // false.
                this.hasMore = getMyShelfResIdl.data.has_more.intValue() == 1;
                // bookList is created only for a non-empty followed_cartoon list, so otherwise
                // getBookList returns null.
                if (getMyShelfResIdl.data != null && getMyShelfResIdl.data.followed_cartoon.size() > 0) {
                    this.bookList = new ArrayList<>();
                    for (BookInfo bookInfo : getMyShelfResIdl.data.followed_cartoon) {
                        // Null entries are dropped, so list positions can differ from those in
                        // followed_cartoon.
                        if (bookInfo != null) {
                            ShelfBook shelfBook = new ShelfBook();
                            shelfBook.setBookInfo(bookInfo);
                            this.bookList.add(shelfBook);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        // The base class step runs before the local annotation.
        super.beforeDispatchInBackGround(cmd, data);
        if (this.bookList != null) {
            int size = this.bookList.size();
            for (int i = 0; i < size; i++) {
                ShelfBook shelfBook = this.bookList.get(i);
                // One cache lookup per book, keyed by cartoon id; the result replaces whatever
                // read chapter id the book held.
                shelfBook.setReadChapterId(MangaCacheManager.getInstance().getReadChapterId(shelfBook.getCartoonId()));
            }
        }
    }

    public ArrayList<ShelfBook> getBookList() {
        return this.bookList;
    }

    public ShelfRecommendData getRecommendInfo() {
        return this.recommendData;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }
}
