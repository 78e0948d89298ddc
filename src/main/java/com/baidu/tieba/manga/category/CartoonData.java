/*
 * Holds one cartoon, copied field by field from a CartoonInfo proto entry. parseProto overwrites
 * every field, and there are no setters, so the object only changes through another parse. Book
 * store rows and category rows are both built from it. Its forumId is what a tap on a category row
 * uses to open the cartoon's cover.
 */
package com.baidu.tieba.manga.category;

import tbclient.GetCartoonCategoryList.CartoonInfo;

/**
 * A cartoon in a list: its name, cover, author, forum and introduction.
 */
public class CartoonData {
    private long cartoonId;
    private String cartoonName;
    private String coverUrl;
    private String author;
    private long forumId;
    private String description;

    public void parseProto(CartoonInfo info) {
        this.cartoonId = info.cartoon_id;
        this.cartoonName = info.cartoon_name;
        this.coverUrl = info.cover_img;
        this.author = info.author;
        this.forumId = info.forum_id;
        this.description = info.description;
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

    public String getAuthor() {
        return this.author;
    }

    public long getForumId() {
        return this.forumId;
    }

    public String getDescription() {
        return this.description;
    }
}
