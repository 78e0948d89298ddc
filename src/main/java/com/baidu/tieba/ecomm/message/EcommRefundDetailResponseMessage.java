/*
 * Decodes the refund-detail reply through RefundDetailData.parse when the status is 200, the error
 * is 0 and a body exists. getData returns null whenever that gate fails.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.RefundDetailData;

import org.json.JSONObject;

public class EcommRefundDetailResponseMessage extends JsonHttpResponsedMessage {

    private RefundDetailData data = null;

    public EcommRefundDetailResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            data = RefundDetailData.parse(json);
        }
    }

    public RefundDetailData getData() {
        return data;
    }

}
