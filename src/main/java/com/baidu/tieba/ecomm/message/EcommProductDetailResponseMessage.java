/*
 * Decodes a product-detail reply into ProductDetailData and keeps the raw JSON text along with the
 * body's error_no. Decoding accepts any non-negative framework error, so error_no is what tells
 * server-side failures apart. Before dispatch, the raw response bytes are converted to a string
 * when three things hold: the message succeeded, error_no is 0 and the originating HttpMessage
 * carries no extra. Any failure in that conversion is printed.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ProductDetailData;

import org.json.JSONObject;

/**
 * 获取商品信息
 *
 */

public class EcommProductDetailResponseMessage extends JsonHttpResponsedMessage {
    /**
     * Stays -1 until decoding reads error_no, so beforeDispatchInBackGround does nothing for
     * undecoded replies.
     */
    private int errCode = -1;
    private ProductDetailData data;
    private String resultString;

    public EcommProductDetailResponseMessage(int cmd) {
        super(cmd);
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int value) {
        errCode = value;
    }

    public ProductDetailData getData() {
        return data;
    }

    public void setData(ProductDetailData value) {
        data = value;
    }

    public void setResultString(String value) {
        resultString = value;
    }

    public String getResultString() {
        return resultString;
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) throws Exception {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error >= 0) {
            if (json != null) {
                resultString = json.toString();
                // A missing error_no reads as 0.
                errCode = json.optInt("error_no");
                data = new ProductDetailData();
                data.parserJson(json);
            }
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] response) {
        if (isSuccess() && errCode == 0) {
            // Assumes the original message is an HttpMessage; any other type would throw
            // ClassCastException here.
            HttpMessage msg = (HttpMessage) getOrginalMessage();
            if (TbadkCoreApplication.getCurrentAccountObj() != null) {
                TbadkCoreApplication.getCurrentAccountObj().getID();
            }
            if (msg.getExtra() == null) {
                try {
                    parseToString(response);
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }
    }
}
