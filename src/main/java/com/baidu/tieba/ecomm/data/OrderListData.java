/*
 * Parses one page of orders and gives every EcommOrderData the same server time, so their clock
 * offsets agree.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** A page of the user's orders ("order_list", each as order_info) and whether more follow. */
public class OrderListData {
    private final ArrayList<EcommOrderData> orderList = new ArrayList<>();
    private boolean hasMore;

    public void parserJson(JSONObject json) {
        // The same list object is cleared and refilled, so a reference taken from getOrderList
        // earlier loses the previous page.
        this.orderList.clear();
        // "time" is given in seconds. If it is absent, the device's own clock is used instead, so
        // the offset comes out near 0. Example: time 1,700,000,000 becomes 1,700,000,000,000 ms.
        long serverTime = json.optLong("time", System.currentTimeMillis() / 1000) * 1000;
        JSONArray array = json.optJSONArray("order_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            if (array.optJSONObject(i) != null) {
                EcommOrderData order = new EcommOrderData();
                order.parseData(array.optJSONObject(i), serverTime);
                this.orderList.add(order);
            }
        }
        // Only 1 means more pages follow; a missing key gives 0 and so false.
        this.hasMore = json.optInt("has_more") == 1;
    }

    public ArrayList<EcommOrderData> getOrderList() {
        return this.orderList;
    }

    public boolean hasMore() {
        return this.hasMore;
    }
}
