/*
 * Decodes the refund-preparation reply through RefundDataPrepareData.parse when the status is 200,
 * the error is 0 and a body exists. getData returns null whenever that gate fails.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.RefundDataPrepareData;

import org.json.JSONObject;

public class EcommRefundDataPrepareResponseMessage extends JsonHttpResponsedMessage {

    private RefundDataPrepareData data = null;

    public EcommRefundDataPrepareResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            data = RefundDataPrepareData.parse(json);
        }
    }

    public RefundDataPrepareData getData() {
        return data;
    }
}
