/*
 * Decodes a seller reply: the top-level error code and message, then a SellerAuthStatusData built
 * from the "seller" object and exposed through getSellerInfoData.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.SellerAuthStatusData;

import org.json.JSONObject;

public class ResponseGetSellerInfoMessage extends JsonHttpResponsedMessage {

	private SellerAuthStatusData sellerInfoData;
	public ResponseGetSellerInfoMessage(int cmd) {
		super(cmd);
	}

	public SellerAuthStatusData getSellerInfoData() {
		return sellerInfoData;
	}

	public void setSellerInfoData(SellerAuthStatusData sellerInfoData) {
		this.sellerInfoData = sellerInfoData;
	}

	@Override
	public void decodeLogicInBackGround(int requestCmd, JSONObject dataJson)
			throws Exception {
		super.decodeLogicInBackGround(requestCmd, dataJson);
		if(dataJson!=null){
			setError(dataJson.optInt("error_code"));
			setErrorString(dataJson.optString("error_msg"));
			JSONObject  sellerInfo=dataJson.optJSONObject("seller");
			// When "seller" is absent, sellerInfoData stays null, so getSellerInfoData can return
			// null even when the error code is 0.
			if(sellerInfo!=null){
				sellerInfoData=new SellerAuthStatusData();
				sellerInfoData.parseJson(sellerInfo);
			}
		}
	}

}
