/*
 * Decodes the reply of a recommend request into the product's new count of recommendations.
 */
package com.baidu.tieba.pb.data;

import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;

import org.json.JSONObject;

/**
 * Reply of a product recommendation (1001807): the product's count of recommendations after it.
 */
public class PbEcommRecommendResponsedHttpMessage extends JsonHttpResponsedMessage {
    private long recommendations;

    public PbEcommRecommendResponsedHttpMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeLogicInBackGround(int cmd, JSONObject json) throws Exception {
        // With no JSON the count stays 0. optLong also gives 0 when the key is missing or is not a
        // number.
        if (json != null) {
            this.recommendations = json.optLong("recommendations");
        }
    }

    public long getRecommendations() {
        return this.recommendations;
    }
}
