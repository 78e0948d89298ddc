/*
 * Decodes an order-detail reply into one EcommOrderData and a list of DeliveryInfo entries. Both
 * are filled only when the HTTP status is 200, the framework error is 0 and a JSON body exists.
 * Callers read them through the getters after decoding. Either field stays null when the gate
 * fails or its section is missing from the body.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.DeliveryInfo;
import com.baidu.tieba.ecomm.data.EcommOrderData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EcommOrderDetailResponseHttpMessage extends JsonHttpResponsedMessage {
    private EcommOrderData orderDetailData;
    private ArrayList<DeliveryInfo> deliveryInfolist;

    public EcommOrderDetailResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {
        JSONObject orderInfo;
        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            orderInfo = json.optJSONObject("order_info");
            if (orderInfo != null) {
                // The server's "time" is in seconds and is scaled to milliseconds. When the field
                // is absent, the device clock is used instead. For example, a time of 1700 gives
                // 1700000 ms.
                long serverTime = json.optLong("time", System.currentTimeMillis() / 1000) * 1000;
                orderDetailData = new EcommOrderData();
                orderDetailData.parseData(orderInfo, serverTime);
            }

            JSONArray array = json.optJSONArray("delivery_info");
            if (array != null) {
                deliveryInfolist = new ArrayList<DeliveryInfo>();
                // One DeliveryInfo is built for each array slot, kept in order. A slot that is not
                // an object hands null to parserJson.
                for (int i = 0; i < array.length(); i++) {
                    DeliveryInfo deliveryInfo = new DeliveryInfo();
                    deliveryInfo.parserJson(array.optJSONObject(i));
                    deliveryInfolist.add(deliveryInfo);
                }
            }
        }
    }

    public EcommOrderData getOrderDetailData() {
        return orderDetailData;
    }

    public void setOrderDetailData(EcommOrderData orderDetailData) {
        this.orderDetailData = orderDetailData;
    }

    public ArrayList<DeliveryInfo> getDeliveryInfolist() {
        return deliveryInfolist;
    }

    public void setDeliveryInfolist(ArrayList<DeliveryInfo> deliveryInfolist) {
        this.deliveryInfolist = deliveryInfolist;
    }
}
