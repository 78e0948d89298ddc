package com.baidu.tieba.manga.data;

import java.io.Serializable;

import tbclient.CartoonReader.Images;

/**
 * One page image of a chapter: a web address, or the path of the file once the chapter is stored.
 */
public class ChapterImage implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imageUrl;

    public void parse(Images images) {
        if (images != null) {
            this.imageUrl = images.img_url;
        }
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
