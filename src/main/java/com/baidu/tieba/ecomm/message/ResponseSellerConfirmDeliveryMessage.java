/*
 * Decodes a delivery confirmation reply into an error code and message, after the superclass
 * decode has run.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseSellerConfirmDeliveryMessage extends JsonHttpResponsedMessage {
	
	public ResponseSellerConfirmDeliveryMessage(int cmd) {
		super(cmd);
	}

	@Override
	public void decodeLogicInBackGround(int requestCmd, JSONObject dataJson)
			throws Exception {
		super.decodeLogicInBackGround(requestCmd, dataJson);
		// The error is preset to -1, so a null body is reported as a failure rather than keeping
		// the superclass's value.
		setError(-1);
		if(dataJson!=null){
			setError(dataJson.optInt("error_code"));
			setErrorString(dataJson.optString("error_msg"));
		}
	}
}
