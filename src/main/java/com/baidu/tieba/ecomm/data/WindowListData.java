/*
 * Parses the shop window's product array into a list that is reused. Each parserJson call clears
 * the list first, so parsing again replaces the products rather than appending to them, and a
 * missing array leaves the list empty.
 */
package com.baidu.tieba.ecomm.data;

import com.baidu.tbadk.core.data.ProductData;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** The products of the seller's shop window ("product"). */
public class WindowListData {
    private final ArrayList<ProductData> productList = new ArrayList<>();

    public void parserJson(JSONObject json) {
        this.productList.clear();
        JSONArray array = json.optJSONArray("product");
        for (int i = 0; array != null && i < array.length(); i++) {
            ProductData product = new ProductData();
            product.parserJson(array.optJSONObject(i));
            this.productList.add(product);
        }
    }

    public ArrayList<ProductData> getProductList() {
        return this.productList;
    }
}
