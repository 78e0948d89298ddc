/*
 * Decodes an express-guess reply through ExpressGuessData.parse when the status is 200, the error
 * is 0 and a body exists. getExpressGuessData returns null whenever that gate fails.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ExpressGuessData;

import org.json.JSONObject;

public class ExpressGuessResponseMessage extends JsonHttpResponsedMessage {

    private ExpressGuessData mExpressGuessData = null;

    public ExpressGuessResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            mExpressGuessData = ExpressGuessData.parse(json);
        }
    }

    public ExpressGuessData getExpressGuessData() {
        return mExpressGuessData;
    }

}
