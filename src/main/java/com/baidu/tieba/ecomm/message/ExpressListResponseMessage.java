/*
 * Decodes the express list reply into ExpressListData and, after dispatch, hands the raw response
 * text to ExpressCacheUtil.saveCache. The save needs the same status and error gate to pass again.
 * The list must also carry a non-empty timestamp and at least one entry, so an empty or undated
 * reply never reaches saveCache.
 */
package com.baidu.tieba.ecomm.message;

import android.text.TextUtils;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.util.ExpressCacheUtil;
import com.baidu.tieba.ecomm.data.ExpressListData;

import org.json.JSONObject;

public class ExpressListResponseMessage extends JsonHttpResponsedMessage {

    private ExpressListData mExpressList = null;

    public ExpressListResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            mExpressList = ExpressListData.parse(json);
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] response) {
        if (getStatusCode() == 200 && getError() == 0 &&
                mExpressList != null && !TextUtils.isEmpty(mExpressList.getTimestamp()) &&
                mExpressList.getList() != null && mExpressList.getList().size() > 0) {
            try {
                ExpressCacheUtil.saveCache(parseToString(response));
            } catch (Exception ex) {
                // A failure while converting or saving is dropped without logging; the decoded
                // list is unaffected.
                return;
            }
        }
    }

    public ExpressListData getExpressList() {
        return mExpressList;
    }

}
