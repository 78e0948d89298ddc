/*
 * Decodes the "product" array of a reply into a list of ProductData, one per element, in order.
 * This happens when the status is 200, the error is 0 and a body exists. getData returns null if
 * decoding was skipped or the array is absent. It returns an empty list for an empty array.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EcommProductManagerResponseHttpMessage extends JsonHttpResponsedMessage {

    private ArrayList<ProductData> mProductList;

    public EcommProductManagerResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {
        ProductData productData;
        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            JSONArray array = json.optJSONArray("product");
            if (array != null) {
                mProductList = new ArrayList<ProductData>();
                for (int i = 0; i < array.length(); i++) {
                    productData = new ProductData();
                    // An element that is not an object hands null to parserJson.
                    productData.parserJson(array.optJSONObject(i));
                    mProductList.add(productData);
                }
            }
        }
    }

    public ArrayList<ProductData> getData() {
        return mProductList;
    }

}
