package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

import java.io.Serializable;

/** One tracking line of an order's delivery: what happened (context) and when (ftime). */
public class DeliveryInfo implements Serializable {
    private String context;
    private String ftime;

    public void parserJson(JSONObject json) {
        if (json != null) {
            this.context = json.optString("context");
            this.ftime = json.optString("ftime");
        }
    }

    public String getContext() {
        return this.context;
    }

    public String getFtime() {
        return this.ftime;
    }
}
