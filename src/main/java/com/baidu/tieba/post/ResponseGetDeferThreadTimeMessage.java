package com.baidu.tieba.post;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseGetDeferThreadTimeMessage extends JsonHttpResponsedMessage {
    public long expireTime;

    public ResponseGetDeferThreadTimeMessage(int id) {
        super(id);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject obj) throws Exception {
        super.decodeLogicInBackGround(cmd, obj);
        if (obj != null) {
            setError(obj.optInt("error_code"));
            setErrorString(obj.optString("error_msg"));
            JSONObject object = obj.optJSONObject("thread");
            if (object != null) {
                this.expireTime = object.optLong("expire_time");
            }
        }
    }
}
