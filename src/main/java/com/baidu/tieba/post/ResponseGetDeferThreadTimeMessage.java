/*
 * Parses the JSON reply of a thread-time request. It copies error_code and error_msg onto the
 * response and reads expire_time from the nested thread object.
 */
package com.baidu.tieba.post;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseGetDeferThreadTimeMessage extends JsonHttpResponsedMessage {
    /**
     * Stays 0 when the reply has no thread object. optLong also gives 0 when expire_time is
     * missing.
     */
    public long expireTime;

    public ResponseGetDeferThreadTimeMessage(int id) {
        super(id);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        super.decodeLogicInBackGround(cmd, json);
        if (json != null) {
            setError(json.optInt("error_code"));
            setErrorString(json.optString("error_msg"));
            JSONObject thread = json.optJSONObject("thread");
            if (thread != null) {
                this.expireTime = thread.optLong("expire_time");
            }
        }
    }
}
