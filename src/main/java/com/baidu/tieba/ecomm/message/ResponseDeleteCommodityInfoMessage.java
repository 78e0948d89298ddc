/*
 * After the inherited decoding runs, the error code and message are overwritten with the body's
 * error_code and error_msg.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseDeleteCommodityInfoMessage extends JsonHttpResponsedMessage {
    public ResponseDeleteCommodityInfoMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject data) throws Exception {
        super.decodeLogicInBackGround(cmd, data);

        // The override comes after the super call, so the body's values win. A missing error_code
        // becomes 0 and a missing error_msg becomes an empty string.
        if(data != null){

            setError(data.optInt("error_code"));
            setErrorString(data.optString("error_msg"));
        }
    }

}
