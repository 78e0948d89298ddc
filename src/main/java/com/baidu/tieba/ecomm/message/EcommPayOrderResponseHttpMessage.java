/*
 * Stores the pay-order reply as raw JSON text for the caller to parse. It does so only when the
 * status is 200, the error is 0 and a body exists. Otherwise the result stays null unless the
 * setter fills it.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EcommPayOrderResponseHttpMessage extends JsonHttpResponsedMessage {
    private String resultString;

    public EcommPayOrderResponseHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            resultString = json.toString();
        }
    }

    public String getResultString() {
        return resultString;
    }

    public void setResultString(String value) {
        resultString = value;
    }
}
