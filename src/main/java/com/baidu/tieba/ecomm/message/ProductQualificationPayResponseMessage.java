/*
 * Maps the qualification-payment reply onto a ProductQualificationPayResult. It hands the JSON and
 * the target class to JsonObjectParser.objectWithJson when the status is 200, the error is 0 and a
 * body exists. The result stays null otherwise.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ProductQualificationPayResult;

import org.json.JSONObject;

public class ProductQualificationPayResponseMessage extends JsonHttpResponsedMessage {

    private ProductQualificationPayResult mResult = null;

    public ProductQualificationPayResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            // The cast relies on objectWithJson returning an instance of the class passed in.
            mResult = (ProductQualificationPayResult) JsonObjectParser.objectWithJson(json, ProductQualificationPayResult.class);
        }
    }

    public ProductQualificationPayResult getProductQualificationPayResult() {
        return mResult;
    }

}
