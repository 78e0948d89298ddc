package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

/**
 * The seller's verification: its status (0 under review, 5 locked, 6 forbidden, another one
 * refused), the reason the server gives for it and the phone it is bound to.
 */
public class SellerAuthStatusData {
    private int status;
    private String phone;
    private String reason;

    public void parseJson(JSONObject json) {
        this.status = json.optInt("status");
        this.phone = json.optString("phone");
        this.reason = json.optString("reason");
    }

    public int getStatus() {
        return this.status;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getReason() {
        return this.reason;
    }
}
