package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.AddressData;

import org.json.JSONObject;

/**
 * Result of an address list request. errCode starts at -1, so an unparsed response is never read
 * as success, which is 0.
 */
public class AddressListResponseMessage extends JsonHttpResponsedMessage {
    private AddressData data;
    private int errCode;
    private String resultString;

    public AddressListResponseMessage(int cmd) {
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
        // Parsing needs HTTP 200, a non-negative error and a body; otherwise errCode stays -1 and
        // data stays empty. A missing error_no gives 0, which means success.
        if (statusCode == 200 && error >= 0 && jsonObject != null) {
            this.resultString = jsonObject.toString();
            this.errCode = jsonObject.optInt("error_no");
            this.data.parserJson(jsonObject);
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        // Runs only on full success. Exceptions from parseToString are printed and swallowed so
        // dispatch is not interrupted.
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
