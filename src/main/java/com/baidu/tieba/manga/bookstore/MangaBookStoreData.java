/*
 * Turns a book store reply into one CartoonData per entry of cartoon_list, in the same order. Each
 * parse clears the previous list first. The getter returns that same live list, not a copy.
 */
package com.baidu.tieba.manga.bookstore;

import com.baidu.tieba.manga.category.CartoonData;

import java.util.ArrayList;
import java.util.List;

import tbclient.GetBookStore.DataRes;
import tbclient.GetCartoonCategoryList.CartoonInfo;

/**
 * The book store of a forum: the cartoons it offers.
 */
public class MangaBookStoreData {
    private final List<CartoonData> cartoonList = new ArrayList<>();

    public void parseProto(DataRes dataRes) {
        this.cartoonList.clear();
        for (CartoonInfo info : dataRes.cartoon_list) {
            CartoonData cartoon = new CartoonData();
            cartoon.parseProto(info);
            this.cartoonList.add(cartoon);
        }
    }

    public List<CartoonData> getCartoonList() {
        return this.cartoonList;
    }
}
