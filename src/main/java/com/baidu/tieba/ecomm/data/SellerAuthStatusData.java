package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

/** The seller's verification: its status (0 none yet) and the phone it is bound to. */
public class SellerAuthStatusData {
    private int status;
    private String phone;

    public void parseJson(JSONObject json) {
        this.status = json.optInt("status");
        this.phone = json.optString("phone");
    }

    public int getStatus() {
        return this.status;
    }

    public String getPhone() {
        return this.phone;
    }
}
