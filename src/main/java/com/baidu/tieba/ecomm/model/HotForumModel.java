package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.EcommBlindForumResponseMessage;

/**
 * Binds the signed-in seller's shop to a forum (1003184), which the forum then shows as under
 * review.
 */
public class HotForumModel extends EcommModel {
    public static final int CMD = 1003184;

    public interface Callback {
        void onResult(int forumId, boolean success, String error);
    }

    private Callback callback;

    static {
        registerTask(CMD, "c/c/encourage/ecomm/bindForum", EcommBlindForumResponseMessage.class);
    }

    public HotForumModel(BaseActivity<?> activity) {
        super(activity.getUniqueId());
        listen(CMD, message -> {
            int forumId = Integer.parseInt(((HttpMessage) message.getOrginalMessage()).getParams().get("forum_id"));
            this.callback.onResult(forumId, ((EcommBlindForumResponseMessage) message).getResultData(), message.getErrorString());
        });
    }

    public void requestForum(int forumId, Callback callback) {
        this.callback = callback;
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("forum_id", forumId);
        sendMessage(message);
    }
}
