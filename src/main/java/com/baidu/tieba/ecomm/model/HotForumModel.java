/*
 * Sends a forum-binding request and reports the forum id, the success flag and the error text to
 * the callback given with it.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.EcommBlindForumResponseMessage;

/**
 * Binds the signed-in seller's shop to a forum (1003184), which the forum then shows as under
 * review.
 */
public class HotForumModel extends EcommRequestModel<HotForumModel.Callback> {
    public static final int CMD = 1003184;

    public interface Callback {
        void onResult(int forumId, boolean success, String error);
    }

    public HotForumModel(BaseActivity<?> activity) {
        super(activity.getUniqueId());
        listen(CMD, "c/c/encourage/ecomm/bindForum", EcommBlindForumResponseMessage.class, (callback, message) -> {
            // The id is read back from the params of the request this reply answers, which
            // requestForum filled.
            int forumId = Integer.parseInt(((HttpMessage) message.getOrginalMessage()).getParams().get("forum_id"));
            callback.onResult(forumId, message.getResultData(), message.getErrorString());
        });
    }

    public void requestForum(int forumId, Callback callback) {
        HttpMessage message = new HttpMessage(CMD);
        // The listener parses this param back out of the request, so it must stay a plain integer.
        message.addParam("forum_id", forumId);
        send(message, callback);
    }
}
