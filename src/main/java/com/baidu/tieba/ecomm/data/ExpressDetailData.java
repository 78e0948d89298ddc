/*
 * Holds a shipment's courier value, delivery number and detail items. parse reads them from the
 * "delivery_info" object nested in the given JSON through JsonObjectParser.
 */
package com.baidu.tieba.ecomm.data;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ExpressDetailData extends JsonObjectParser implements Serializable {
    private String com;
    private String delivery_no;
    private List<ExpressDetailItem> detail;

    public static ExpressDetailData parse(JSONObject jsonObject) {
        try {
            // getJSONObject throws when "delivery_info" is missing or is not an object. That
            // exception is turned into a null result here.
            return (ExpressDetailData) JsonObjectParser.objectWithJson(jsonObject.getJSONObject("delivery_info"), ExpressDetailData.class);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getCom() {
        return this.com;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public String getDelivery_no() {
        return this.delivery_no;
    }

    public void setDelivery_no(String delivery_no) {
        this.delivery_no = delivery_no;
    }

    public List<ExpressDetailItem> getDetail() {
        return this.detail;
    }

    public void setDetail(List<ExpressDetailItem> detail) {
        this.detail = detail;
    }
}
