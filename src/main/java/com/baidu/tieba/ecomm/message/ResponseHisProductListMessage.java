/*
 * Decodes a product list reply. It copies the error code and message, then turns each element of
 * the "list" array into a ProductData, in array order. Callers read the result through
 * getProductInfoDatas.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseHisProductListMessage extends JsonHttpResponsedMessage {
	
	 
	private List<ProductData>productInfoDatas;
	public List<ProductData> getProductInfoDatas() {
		return productInfoDatas;
	}
	public void setProductInfoDatas(List<ProductData> productInfoDatas) {
		this.productInfoDatas = productInfoDatas;
	}

	public ResponseHisProductListMessage(int cmd) {
		super(cmd);
	}
	@Override
	public void decodeLogicInBackGround(int requestCmd, JSONObject dataJson)
			throws Exception {
		super.decodeLogicInBackGround(requestCmd, dataJson);
		if(dataJson!=null){
			setError(dataJson.optInt("error_code"));
			setErrorString(dataJson.optString("error_msg"));
			 JSONArray products=dataJson.optJSONArray("list");
			 // A missing "list" leaves productInfoDatas null, while an empty array gives an empty
			 // list, so callers must handle both cases.
			 if(products!=null){
				 productInfoDatas=new ArrayList<ProductData>();
				 for (int i = 0; i < products.length(); i++) {
					// optJSONObject returns null for an element that is not an object, but a
					// ProductData is still added, so the list length always equals the array
					// length.
					JSONObject json=products.optJSONObject(i);
					ProductData data = new ProductData();
					data.parserJson(json);
					productInfoDatas.add(data);
				}
			 }
		}
	}

}
