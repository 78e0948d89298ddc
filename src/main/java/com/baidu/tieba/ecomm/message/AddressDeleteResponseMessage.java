package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.AddressData;

import org.json.JSONObject;

/**
 * Result of an address delete. errCode starts at -1, so a response that is never parsed cannot be
 * mistaken for success, which is 0.
 */
public class AddressDeleteResponseMessage extends JsonHttpResponsedMessage {
    private AddressData data;
    private int errCode;
    private String resultString;

    public AddressDeleteResponseMessage(int cmd) {
        super(cmd);
        this.errCode = -1;
        this.data = new AddressData();
    }

    public int getErrCode() {
        return this.errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public AddressData getData() {
        return this.data;
    }

    public void setData(AddressData data) {
        this.data = data;
    }

    public void setResultString(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return this.resultString;
    }

    @Override
    public void decodeLogicInBackGround(int responseCode, JSONObject jsonObject) throws Exception {
        int statusCode = getStatusCode();
        int error = getError();
        // The body is parsed only for HTTP 200, a non-negative framework error and a non-null
        // body. Otherwise errCode stays -1 and data stays empty. A body without error_no yields 0,
        // which counts as success.
        if (statusCode == 200 && error >= 0 && jsonObject != null) {
            this.resultString = jsonObject.toString();
            this.errCode = jsonObject.optInt("error_no");
            this.data.parserJson(jsonObject);
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        // Runs only when both the framework and error_no report success. Exceptions from
        // parseToString are printed and swallowed so dispatch still goes ahead.
        if (isSuccess() && this.errCode == 0) {
            HttpMessage requestMsg = (HttpMessage) getOrginalMessage();
            if (TbadkCoreApplication.getCurrentAccountObj() != null) {
                TbadkCoreApplication.getCurrentAccountObj().getID();
            }
            if (requestMsg.getExtra() == null) {
                try {
                    parseToString(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
