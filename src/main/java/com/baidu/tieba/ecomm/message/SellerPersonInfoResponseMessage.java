/*
 * Parses seller person info only when the HTTP status is 200 and the error is 0. After dispatch,
 * it writes the raw response text to PersonInfoStore as a cache.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.SellerPersonInfo;
import com.baidu.tieba.ecomm.storage.PersonInfoStore;

import org.json.JSONObject;

public class SellerPersonInfoResponseMessage extends JsonHttpResponsedMessage {
	private SellerPersonInfo mPersonInfo = null;

	public SellerPersonInfoResponseMessage(int cmd) {
		super(cmd);
	}

	@Override
	public void decodeLogicInBackGround(int cmd, JSONObject data) {
		// This reads the status and error values already held by the message before this decode
		// runs; it does not take them from this JSON body.
		int statusCode = getStatusCode();
		int error = getError();
		if (statusCode == 200 && error == 0
				&& data != null) {
			mPersonInfo = SellerPersonInfo.parse(data);
		}
	}

	@Override
	public void afterDispatchInBackGround(int cmd, byte[] data) {
		// The cache is written only when parsing produced a person info, and a failure while
		// saving is swallowed so dispatch goes on.
		if (getError() == 0 && mPersonInfo != null) {
			try {
				PersonInfoStore.saveCache(parseToString(data));
			} catch (Exception e) {
			}
		}
	}

	public SellerPersonInfo getPersonInfo() {
		return mPersonInfo;
	}
}
