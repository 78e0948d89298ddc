package com.baidu.tbadk.core.data;

/**
 * One picture (type 3) or video (type 5) of a thread.
 */
public class MediaData {
    private int mType;
    private String mPicUrl;
    private String mVideoUrl;

    public MediaData(int type, String picUrl, String videoUrl) {
        this.mType = type;
        this.mPicUrl = picUrl;
        this.mVideoUrl = videoUrl;
    }

    public int getType() {
        return this.mType;
    }

    public String getPicUrl() {
        return this.mPicUrl;
    }

    public String getVideoUrl() {
        return this.mVideoUrl;
    }
}
