package com.baidu.tbadk.core.data;

/**
 * The single big picture of a picture thread.
 */
public class PictureInfo {
    private final String mUrl;

    public PictureInfo(String url) {
        this.mUrl = url;
    }

    public String getUrl() {
        return this.mUrl;
    }
}
