/*
 * Decodes a JSON reply that carries one product. It copies the top-level error code and message,
 * then builds a ProductData from the "product" object during background decoding. Callers read the
 * result through getProductInfoData.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ResponseGetCommodityInfoMessage extends JsonHttpResponsedMessage {
	
	private ProductData productInfoData;
	
	public ProductData getProductInfoData() {
		return productInfoData;
	}


	public void setProductInfoData(ProductData productInfoData) {
		this.productInfoData = productInfoData;
	}


	public ResponseGetCommodityInfoMessage(int cmd) {
		super(cmd);
	}

	@Override
	public void decodeLogicInBackGround(int requestCmd, JSONObject dataJson)
			throws Exception {
		super.decodeLogicInBackGround(requestCmd, dataJson);
		if(dataJson!=null){
			 setError(dataJson.optInt("error_code"));
			 setErrorString(dataJson.optString("error_msg"));
			 JSONObject  productInfo=dataJson.optJSONObject("product");
			 // A ProductData is created even when "product" is missing, so any non-null reply
			 // leaves a non-null object; parserJson then receives null.
			 productInfoData=new ProductData();
			 productInfoData.parserJson(productInfo);
		}
	}

}
