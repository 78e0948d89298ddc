/*
 * Reports the off-shelf outcome only through the inherited status and error. When the reply had no
 * JSON body, the error is forced to -1 so it is not left at zero.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommProductOffShelfResponseHttpMessage extends JsonHttpResponsedMessage {

    public EcommProductOffShelfResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        if (json == null)
            setError(-1);

        getStatusCode();
        getError();
    }
}
