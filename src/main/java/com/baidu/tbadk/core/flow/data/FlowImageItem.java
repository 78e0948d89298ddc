package com.baidu.tbadk.core.flow.data;

/**
 * A picture of an image flow: what it shows and where a tap on it leads.
 */
public interface FlowImageItem {
    String getPicUrl();

    String getPicLinkUrl();
}
