package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the refund form offers for an order: return types and refund types (text and value) and
 * the reasons to pick from.
 */
public class RefundDataPrepareData {
    private String orderId;
    private final List<RefundReturnTypeOption> returnTypes = new ArrayList<>();
    private final List<RefundReasonOption> refundOptions = new ArrayList<>();
    private final List<String> reasons = new ArrayList<>();

    public static class RefundReturnTypeOption {
        private String desc;
        private int value;

        public String getDesc() {
            return this.desc;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static class RefundReasonOption {
        private String desc;
        private int value;

        public String getDesc() {
            return this.desc;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static RefundDataPrepareData parse(JSONObject json) {
        RefundDataPrepareData data = new RefundDataPrepareData();
        data.orderId = json.optString("order_id");
        JSONArray types = json.optJSONArray("return_type");
        for (int i = 0; types != null && i < types.length(); i++) {
            RefundReturnTypeOption option = new RefundReturnTypeOption();
            option.desc = types.optJSONObject(i).optString("desc");
            option.value = types.optJSONObject(i).optInt("value");
            data.returnTypes.add(option);
        }
        JSONArray refunds = json.optJSONArray("refund_type");
        for (int i = 0; refunds != null && i < refunds.length(); i++) {
            RefundReasonOption option = new RefundReasonOption();
            option.desc = refunds.optJSONObject(i).optString("desc");
            option.value = refunds.optJSONObject(i).optInt("value");
            data.refundOptions.add(option);
        }
        JSONArray reasons = json.optJSONArray("reason");
        for (int i = 0; reasons != null && i < reasons.length(); i++) {
            data.reasons.add(reasons.optString(i));
        }
        return data;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public List<RefundReturnTypeOption> getReturnTypes() {
        return this.returnTypes;
    }

    public List<RefundReasonOption> getRefundOptions() {
        return this.refundOptions;
    }

    public List<String> getReasons() {
        return this.reasons;
    }
}
