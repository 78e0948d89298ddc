/*
 * Decodes an express-detail reply through ExpressDetailData.parse, but only when the status is
 * 200, the error is 0 and a JSON body exists.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ExpressDetailData;

import org.json.JSONObject;

public class ExpressDetailResponseMessage extends JsonHttpResponsedMessage {

    private ExpressDetailData mExpressDetail = null;

    public ExpressDetailResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            mExpressDetail = ExpressDetailData.parse(json);
        }
    }

    /**
     * Returns null when decoding was skipped.
     */
    public ExpressDetailData getExpressDetailData(){
        return mExpressDetail;
    }

}
