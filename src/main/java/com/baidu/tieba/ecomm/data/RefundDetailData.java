package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

/** A refund of an order ("refund_info"): its state, types, reason, amount, note and times. */
public class RefundDetailData {
    private JSONObject refundInfo;

    public static RefundDetailData parse(JSONObject json) {
        RefundDetailData data = new RefundDetailData();
        data.refundInfo = json.optJSONObject("refund_info");
        return data.refundInfo == null ? null : data;
    }

    public JSONObject getRefundInfo() {
        return this.refundInfo;
    }
}
