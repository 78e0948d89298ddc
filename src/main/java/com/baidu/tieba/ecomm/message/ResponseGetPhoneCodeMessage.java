/*
 * Decodes a reply that holds only an error code and message. It does not call the superclass
 * decode, and a null body leaves both unchanged.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseGetPhoneCodeMessage extends JsonHttpResponsedMessage {
	public ResponseGetPhoneCodeMessage(int cmd) {
		super(cmd);
	}

	@Override
	public void decodeLogicInBackGround(int cmd, JSONObject dataJson) {
		if(dataJson!=null){
			 setError((dataJson.optInt("error_code")));
			 setErrorString(dataJson.optString("error_msg"));
		}
	}
}
