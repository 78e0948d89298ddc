/*
 * Parses a product detail reply into the product, the seller fields, and the recommendation count
 * and flag. parserJson fills everything from one JSON object. setRecommendations later overwrites
 * the count and the flag together, so the two stay in step after a local change without a new
 * parse.
 */
package com.baidu.tieba.ecomm.data;

import com.baidu.tbadk.core.data.ProductData;

import org.json.JSONObject;

/**
 * A product's detail page: the product ("product"), its seller ("seller": user_id, name, phone)
 * and its recommendations ("recommendations", "has_recommend" 1 when the user recommended it).
 */
public class ProductDetailData {
    /**
     * Created once and final, so parserJson fills this same instance in place, and callers already
     * holding it see the update.
     */
    private final ProductData product = new ProductData();
    private String sellerId;
    private String sellerName;
    private String sellerPhone;
    private long recommendations;
    private boolean hasRecommend;

    public void parserJson(JSONObject json) {
        this.product.parserJson(json.optJSONObject("product"));
        JSONObject seller = json.optJSONObject("seller");
        // Without a seller object, the seller fields keep their earlier values, which are null
        // before any parse.
        if (seller != null) {
            this.sellerId = seller.optString("user_id");
            this.sellerName = seller.optString("name");
            this.sellerPhone = seller.optString("phone");
        }
        this.recommendations = json.optLong("recommendations");
        // Any value other than 1, including a missing key that optInt reads as 0, counts as not
        // recommended.
        this.hasRecommend = json.optInt("has_recommend") == 1;
    }

    public ProductData getProduct() {
        return this.product;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public String getSellerPhone() {
        return this.sellerPhone;
    }

    public long getRecommendations() {
        return this.recommendations;
    }

    public boolean hasRecommend() {
        return this.hasRecommend;
    }

    public void setRecommendations(long recommendations, boolean hasRecommend) {
        this.recommendations = recommendations;
        this.hasRecommend = hasRecommend;
    }
}
