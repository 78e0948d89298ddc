/*
 * Parses the reply to a text check request. Only when the HTTP status is 200, the error code is
 * zero and a JSON body is present does it read the nested "data" value and keep its "status" and
 * "words" fields for the getters.
 */
package com.baidu.tieba.pbextra.emotion.model;

import android.text.TextUtils;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class EmotionCheckUegResponseMessage extends JsonHttpResponsedMessage {

    //校验返回状态码
    //状态码1：校验通过
    public static String STATUS_OK = "1";
    //状态码2：校验不通过，返回具体词句
    public static String STATUS_FAIL = "2";

    private String status;
    private String msg;

    public EmotionCheckUegResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject jsonData) throws Exception {
        int statusCode = getStatusCode();
        int errCode = getError();
        if (statusCode == 200 && errCode == 0 && jsonData != null) {
            String dataStr = jsonData.optString("data");
            if(!TextUtils.isEmpty(dataStr)) {
                // The "data" field is itself a JSON-encoded string, so it is parsed a second time;
                // an empty value leaves status and msg null, and a null status matches neither
                // constant.
                JSONObject dataJson = new JSONObject(dataStr);
                this.status = dataJson.optString("status");
                this.msg = dataJson.optString("words");
            }
        }
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
