package com.baidu.tbadk.coreExtra.view;

import java.io.Serializable;

/**
 * What the image viewer knows of one image besides its URL.
 */
public class ImageUrlData implements Serializable {
    public String imageUrl;
    public int urlType;
    public String originalUrl;
    public long originalSize;
    public boolean mIsShowOrigonButton;
    public long postId;
    public long threadId;
    public boolean isLongPic;
    public boolean mIsReserver;
    public boolean mIsSeeHost;
}
