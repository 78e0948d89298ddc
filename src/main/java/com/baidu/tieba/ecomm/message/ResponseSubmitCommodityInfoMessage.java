/*
 * Decodes a commodity submit reply: the error code and message, plus the id of the product the
 * server returns, read through getProductId.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseSubmitCommodityInfoMessage extends
		JsonHttpResponsedMessage {
	
private long productId ;

	public ResponseSubmitCommodityInfoMessage(int cmd) {
		super(cmd);
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	@Override
	public void decodeLogicInBackGround(int requestCmd, JSONObject dataJson)
			throws Exception {
		super.decodeLogicInBackGround(requestCmd, dataJson);
		if(dataJson!=null){
			 setError(dataJson.optInt("error_code"));
			 setErrorString(dataJson.optString("error_msg"));
			 // optLong yields 0 when "product_id" is absent, so 0 means no id was returned.
			 productId = dataJson.optLong("product_id");
		}
	}

}
