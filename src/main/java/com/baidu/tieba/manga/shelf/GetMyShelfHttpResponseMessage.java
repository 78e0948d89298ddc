/*
 * Turns the HTTP form of the shelf response into ShelfBook entries and a has-more flag.
 * decodeInBackGround parses the Wire message, sets the error state and fills bookList.
 * beforeDispatchInBackGround works on that same bookList, so it relies on decoding having run
 * first, and adds the locally cached read chapter id from MangaCacheManager to each book.
 * GetMyShelfSocketResponseMessage repeats this logic for the socket channel.
 */
package com.baidu.tieba.manga.shelf;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import tbclient.GetMyShelf.BookInfo;
import tbclient.GetMyShelf.GetMyShelfResIdl;

public class GetMyShelfHttpResponseMessage extends TbHttpResponsedMessage {
    private ArrayList<ShelfBook> bookList;
    /**
     * Stays false when the response has no data block.
     */
    private boolean hasMore = false;
    private ShelfRecommendData recommendData;

    public GetMyShelfHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetMyShelfResIdl getMyShelfResIdl = new Wire(new Class[0]).parseFrom(data, GetMyShelfResIdl.class);
        if (getMyShelfResIdl != null) {
            if (getMyShelfResIdl.error != null) {
                setError(getMyShelfResIdl.error.errorno.intValue());
                setErrorString(getMyShelfResIdl.error.usermsg);
            }
            if (getMyShelfResIdl.data != null) {
                // Only the value 1 sets hasMore; 0 or any other number gives false.
                this.hasMore = getMyShelfResIdl.data.has_more.intValue() == 1;
                // An empty followed_cartoon list leaves bookList null instead of empty, so
                // getBookList can return null even for a successful response.
                if (getMyShelfResIdl.data != null && getMyShelfResIdl.data.followed_cartoon.size() > 0) {
                    this.bookList = new ArrayList<>();
                    for (BookInfo bookInfo : getMyShelfResIdl.data.followed_cartoon) {
                        // Null entries are skipped, so bookList can be shorter than
                        // followed_cartoon; three entries with one null give two books.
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
        super.beforeDispatchInBackGround(cmd, data);
        // bookList is null when decoding found no books, and then there is nothing to annotate.
        if (this.bookList != null) {
            int size = this.bookList.size();
            for (int i = 0; i < size; i++) {
                ShelfBook shelfBook = this.bookList.get(i);
                // Each book gets the read chapter id kept in the local cache under its cartoon id,
                // so it carries local reading position next to the server data.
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
