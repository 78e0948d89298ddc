package com.baidu.tbadk.core.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The product a selling thread offers: what the thread page's product header and card show, and
 * its recommendations. Prices are in cents.
 */
public class DealInfoData implements Serializable {
    public long productId;
    public String title;
    public String des;
    public long unitPrice;
    public long shipFee;
    public int stock;
    public int sales;
    public List<DealMediaData> media = new ArrayList<>();
    public boolean hasRecommend;
    public long recommendations;
}
