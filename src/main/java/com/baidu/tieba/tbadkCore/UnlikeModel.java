/*
 * Sends the unlike of a forum through LikeModel's task registration and message builder with its
 * own command. The listener is made once in the constructor, registered by each unlike() and
 * unregistered by itself at the first reply. The forum id is kept on the model so the success
 * callback can report it.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Makes the signed-in user stop liking a forum; the callback hears the server's answer.
 */
public class UnlikeModel {
    public static final int CMD_UNLIKE_FORUM = 1001851;
    /**
     * The same id tags the listener and every message this model sends.
     */
    private final BdUniqueId mUniqueId = BdUniqueId.gen();
    private Callback mCallback;
    private long mForumId;
    private final HttpMessageListener mListener;

    public interface Callback {
        void onSuccess(String data, long fid);

        void onFailure(String errorString, long errorNo);
    }

    public UnlikeModel() {
        LikeModel.registerTask(CMD_UNLIKE_FORUM, "c/c/forum/unlike");
        HttpMessageListener listener = new HttpMessageListener(CMD_UNLIKE_FORUM, true) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                // The listener removes itself before anything else, so it is gone after the first
                // reply even when no callback is set.
                MessageManager.getInstance().unRegisterListener(this);
                if (mCallback == null) {
                    return;
                }
                if (responsedMessage.getError() == 0) {
                    // On error 0 onSuccess receives the reply's error string and the forum id kept
                    // by unlike(); otherwise onFailure gets the string and the error code.
                    mCallback.onSuccess(responsedMessage.getErrorString(), mForumId);
                } else {
                    mCallback.onFailure(responsedMessage.getErrorString(), responsedMessage.getError());
                }
            }
        };
        listener.setTag(this.mUniqueId);
        this.mListener = listener;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void unlike(String forumName, long forumId) {
        // A later call overwrites this id, and the reply reads it only when it arrives.
        this.mForumId = forumId;
        MessageManager.getInstance().registerListener(this.mListener);
        HttpMessage message = LikeModel.forumMessage(CMD_UNLIKE_FORUM, forumName, String.valueOf(forumId));
        message.setTag(this.mUniqueId);
        MessageManager.getInstance().sendMessage(message);
    }
}
