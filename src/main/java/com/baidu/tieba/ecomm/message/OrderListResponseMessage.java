/*
 * Decodes an order list reply into an OrderListData that is created along with the message.
 * Decoding accepts any non-negative framework error and records the body's error_no. Before
 * dispatch, the raw bytes are converted to a string when the reply succeeded with error_no 0 and
 * its originating HttpMessage has no extra.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.OrderListData;

import org.json.JSONObject;

public class OrderListResponseMessage extends JsonHttpResponsedMessage {

    private int errCode = -1;
    private OrderListData data;
    private String resultString;

    public OrderListResponseMessage(int cmd) {
        super(cmd);
        // Created up front so parserJson fills an existing object. Callers get an empty object
        // rather than null when decoding is skipped, unless setData replaces it.
        data = new OrderListData();
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int value) {
        errCode = value;
    }

    public OrderListData getData() {
        return data;
    }

    public void setData(OrderListData value) {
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
                // A missing error_no reads as 0. The field stays -1 if the status or error gate
                // above fails.
                errCode = json.optInt("error_no");
                data.parserJson(json);
            }
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd,byte[] response){
        if(isSuccess() && errCode == 0){
            // Assumes the original message is an HttpMessage; any other type would throw
            // ClassCastException.
            HttpMessage msg = (HttpMessage) getOrginalMessage();
            if (TbadkCoreApplication.getCurrentAccountObj() != null) {
                TbadkCoreApplication.getCurrentAccountObj().getID();
            }
            if (msg.getExtra() == null) {
                try {
                    parseToString(response);
                }catch(Exception ex){

                    ex.printStackTrace();
                }
            }
        }
    }
}
