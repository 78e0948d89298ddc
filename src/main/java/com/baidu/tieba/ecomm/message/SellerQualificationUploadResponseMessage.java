/*
 * Turns an upload reply into a single flag: true only for HTTP status 200, error 0 and a non-null
 * body.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class SellerQualificationUploadResponseMessage extends JsonHttpResponsedMessage {
	private boolean isSuccess = false;

	public SellerQualificationUploadResponseMessage(int cmd) {
		super(cmd);
	}

	@Override
	public void decodeLogicInBackGround(int cmd, JSONObject data) {
		int statusCode = getStatusCode();
		int error = getError();
		// Any other combination leaves isSuccess at its default of false.
		if (statusCode == 200 && error == 0
				&& data != null) {
			isSuccess = true;
		}
	}

	public boolean isUploadSuccess() {
		return isSuccess;
	}
}
