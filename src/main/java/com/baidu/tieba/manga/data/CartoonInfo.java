/*
 * Holds a cartoon's id, name, cover address and forum id, filled from the server's book info. It
 * is Serializable, so the cache stores it as the cartoon's info record.
 */
package com.baidu.tieba.manga.data;

import java.io.Serializable;

import tbclient.CartoonBookInfo;

/**
 * A cartoon as its chapter replies describe it; kept with its downloaded chapters.
 */
public class CartoonInfo implements Serializable {
    /**
     * The version is fixed at 1, so stored records stay readable as long as the fields are
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private long cartoonId;
    private String cartoonName;
    private String coverUrl;
    private long forumId;

    public void parse(CartoonBookInfo info) {
        // A null info leaves every field as it was: 0 or null on a new object.
        if (info != null) {
            this.cartoonId = info.cartoon_id;
            this.cartoonName = info.cartoon_name;
            this.coverUrl = info.cover_img;
            this.forumId = info.forum_id;
        }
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

    public long getForumId() {
        return this.forumId;
    }
}
