package com.baidu.tbadk.core.data;

/**
 * One picture (type 3) or video (type 5) of a thread.
 */
public class MediaData {
    private int mType;
    private String mPicUrl;

    /** A picture, or a video by its thumbnail. */
    public MediaData(int type, String picUrl) {
        this.mType = type;
        this.mPicUrl = picUrl;
    }

    public int getType() {
        return this.mType;
    }

    public String getPicUrl() {
        return this.mPicUrl;
    }
}
