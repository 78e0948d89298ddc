/*
 * Turns a qualification-upload reply into a single flag. The flag is true only when the status is
 * 200, the error is 0 and a body exists. The body itself is never read.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

public class ProductQualificationUploadResponseMessage extends JsonHttpResponsedMessage {

    private boolean isSuccess = false;

    public ProductQualificationUploadResponseMessage(int cmd) {
        super(cmd);

    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error == 0 && json != null) {
            isSuccess = true;
        }
    }

    public boolean isUploadSuccess() {
        return isSuccess;
    }

}
