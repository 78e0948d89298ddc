/*
 * Decodes a submit reply into its error code and message only, without calling the superclass
 * decode; a null body changes neither.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponsePhoneCodeSubmitMessage extends JsonHttpResponsedMessage {
	public ResponsePhoneCodeSubmitMessage(int cmd) {
		super(cmd);
	}
	@Override
	public void decodeLogicInBackGround(int cmd, JSONObject data) {
		if (data != null) {
			setError(data.optInt("error_code"));
			setErrorString(data.optString("error_msg"));
		}
	}
}
