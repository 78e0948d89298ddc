package com.baidu.tieba.ecomm.data;

import com.baidu.tbadk.core.data.ProductData;

import org.json.JSONObject;

/** A product's detail page: the product ("product"). */
public class ProductDetailData {
    private final ProductData product = new ProductData();

    public void parserJson(JSONObject json) {
        this.product.parserJson(json.optJSONObject("product"));
    }

    public ProductData getProduct() {
        return this.product;
    }
}
