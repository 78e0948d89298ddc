package com.baidu.tbadk.core.data;

import java.io.Serializable;

/**
 * One picture of a product on sale: its small picture for lists and its big one for viewing.
 */
public class DealMediaData implements Serializable {
    public String smallPic;
    public String bigPic;
}
