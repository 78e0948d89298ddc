package com.baidu.tbadk.message.http;

import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * An HTTP reply of the app's server whose body is a JSON object. Before the subclass decodes it,
 * the status code is set (a body arrives only with HTTP 200) and so are the error and its text,
 * from the body's error_code / error_msg (error_no when error_code is absent). A reply that is no
 * JSON object decodes as a null body.
 */
public class JsonHttpResponsedMessage extends TbHttpResponsedMessage {
    private int mStatusCode;

    public JsonHttpResponsedMessage(int cmd) {
        super(cmd);
    }

    public int getStatusCode() {
        return this.mStatusCode;
    }

    /** HTTP 200 and no error. */
    public boolean isSuccess() {
        return this.mStatusCode == HttpURLConnection.HTTP_OK && getError() == 0;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        this.mStatusCode = HttpURLConnection.HTTP_OK;
        JSONObject json = null;
        try {
            json = new JSONObject(parseToString(data));
        } catch (Exception e) {
            setError(-1);
        }
        if (json != null) {
            setError(json.has("error_code") ? json.optInt("error_code") : json.optInt("error_no"));
            setErrorString(json.optString("error_msg", json.optString("usermsg")));
        }
        decodeLogicInBackGround(cmd, json);
    }

    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
    }

    public String parseToString(byte[] data) {
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }
}
