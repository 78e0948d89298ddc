/*
 * Holds one header image for the e-commerce card as a flow image item, filled from a media record
 * by setData.
 */
package com.baidu.tieba.pb.data;

import com.baidu.tbadk.core.data.DealMediaData;
import com.baidu.tbadk.core.flow.data.FlowImageItem;

public class PbEcommCardHeaderImageData extends DealMediaData implements FlowImageItem {
    private String linkUrl;
    private String picUrl;

    public String getPicUrl() {
        return this.linkUrl;
    }

    public String getPicLinkUrl() {
        return this.linkUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Copies the small picture into picUrl and the big picture into linkUrl. Both getters return
     * linkUrl.
     */
    public void setData(DealMediaData mediaData) {
        this.picUrl = mediaData.smallPic;
        this.linkUrl = mediaData.bigPic;
    }
}
