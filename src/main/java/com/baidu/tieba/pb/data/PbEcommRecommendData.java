/*
 * Holds one recommendation row: a fixed count and flag from construction, plus a product id set
 * afterwards.
 */
package com.baidu.tieba.pb.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypedListItem;

/**
 * The recommendation row of a selling thread: how many recommended its product and whether the
 * user did.
 */
public class PbEcommRecommendData implements TypedListItem {
    /**
     * One id shared by every instance, so the list hands all these rows to the same row adapter.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private final long recommendations;
    private final boolean hasRecommend;
    /**
     * Stays 0 until setProductId is called.
     */
    private long productId;

    public PbEcommRecommendData(long recommendations, boolean hasRecommend) {
        this.recommendations = recommendations;
        this.hasRecommend = hasRecommend;
    }

    public long getRecommendations() {
        return this.recommendations;
    }

    public boolean hasRecommend() {
        return this.hasRecommend;
    }

    public long getProductId() {
        return this.productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }
}
