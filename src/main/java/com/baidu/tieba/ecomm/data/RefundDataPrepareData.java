/*
 * Turns the refund-prepare reply into the order id, two typed lists of text/value options and a
 * list of reason strings. The static parse builds a fresh instance on each call. parseOptions
 * fills both option lists through one generic loop, and the supplier picks the subclass so each
 * list keeps its own element type.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * What the refund form offers for an order: return types and refund types (text and value) and
 * the reasons to pick from.
 */
public class RefundDataPrepareData {
    private String orderId;
    private final List<RefundReturnTypeOption> returnTypes = new ArrayList<>();
    private final List<RefundReasonOption> refundOptions = new ArrayList<>();
    private final List<String> reasons = new ArrayList<>();

    /** An offer of the form: its text and the value sent for it. */
    public static class Option {
        /**
         * Package-private so that parseOptions can set them directly; outside the package they can
         * only be read through the getters.
         */
        String desc;
        int value;

        public String getDesc() {
            return this.desc;
        }

        public int getValue() {
            return this.value;
        }
    }

    /**
     * These empty subclasses only keep return types and refund types apart in the list types.
     */
    public static class RefundReturnTypeOption extends Option {
    }

    public static class RefundReasonOption extends Option {
    }

    public static RefundDataPrepareData parse(JSONObject json) {
        RefundDataPrepareData data = new RefundDataPrepareData();
        data.orderId = json.optString("order_id");
        // A missing array leaves its list empty, because the loop condition checks for null before
        // it reads the length.
        parseOptions(json.optJSONArray("return_type"), RefundReturnTypeOption::new, data.returnTypes);
        parseOptions(json.optJSONArray("refund_type"), RefundReasonOption::new, data.refundOptions);
        JSONArray reasons = json.optJSONArray("reason");
        // Reasons are kept in the server's order, one string for each array entry.
        for (int i = 0; reasons != null && i < reasons.length(); i++) {
            data.reasons.add(reasons.optString(i));
        }
        return data;
    }

    private static <T extends Option> void parseOptions(JSONArray array, Supplier<T> make, List<T> into) {
        for (int i = 0; array != null && i < array.length(); i++) {
            T option = make.get();
            option.desc = array.optJSONObject(i).optString("desc");
            option.value = array.optJSONObject(i).optInt("value");
            into.add(option);
        }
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
