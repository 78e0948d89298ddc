/*
 * Decodes one page of a cartoon category list from an HTTP reply. The parsed
 * GetCartoonCategoryListResIdl sets the error fields and a has-more flag. It also builds a list of
 * CartoonData from each non-null CartoonInfo.
 */
package com.baidu.tieba.manga.category;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.squareup.wire.Wire;

import java.util.ArrayList;

import tbclient.GetCartoonCategoryList.CartoonInfo;
import tbclient.GetCartoonCategoryList.GetCartoonCategoryListResIdl;

public class GetCartoonCategoryHttpResponseMessage extends TbHttpResponsedMessage {
    private ArrayList<CartoonData> cartoonList;
    private boolean hasMore = false;

    public GetCartoonCategoryHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        boolean hasMoreData = true;
        GetCartoonCategoryListResIdl getCartoonCategoryListResIdl = new Wire(new Class[0]).parseFrom(data, GetCartoonCategoryListResIdl.class);
        if (getCartoonCategoryListResIdl != null) {
            if (getCartoonCategoryListResIdl.error != null) {
                setError(getCartoonCategoryListResIdl.error.errorno.intValue());
                setErrorString(getCartoonCategoryListResIdl.error.usermsg);
            }
            if (getCartoonCategoryListResIdl.data != null) {
                // Only a has_more of exactly 1 means more pages; 0 or 2 both give false.
                if (getCartoonCategoryListResIdl.data.has_more.intValue() != 1) {
                    hasMoreData = false;
                }
                // If the data block is absent, hasMore keeps its false default.
                this.hasMore = hasMoreData;
                // An empty cartoon_list means the list is never created, so getCartoonList returns
                // null rather than an empty list and callers must check for null.
                if (getCartoonCategoryListResIdl.data != null && getCartoonCategoryListResIdl.data.cartoon_list.size() > 0) {
                    this.cartoonList = new ArrayList<>();
                    for (CartoonInfo manhuaInfo : getCartoonCategoryListResIdl.data.cartoon_list) {
                        if (manhuaInfo != null) {
                            CartoonData newCartoon = new CartoonData();
                            // Null entries are dropped, so two items with one null give a list of
                            // one.
                            newCartoon.parseProto(manhuaInfo);
                            this.cartoonList.add(newCartoon);
                        }
                    }
                }
            }
        }
    }

    public ArrayList<CartoonData> getCartoonList() {
        return this.cartoonList;
    }

    public boolean getHasMore() {
        return this.hasMore;
    }
}
