/*
 * Sends the like of a forum and passes the server's reply to one callback. The constructor
 * registers the HTTP task for its command once per process and a listener that, on each reply,
 * stores the error code and text on the model and then calls the callback. like() builds the
 * message with kw, fid and from. The reply body is decoded in the background into
 * ForumResponsedMessage. registerTask and forumMessage are static and package-visible, so
 * UnlikeModel uses them for its own command with the same response class and parameter names.
 */
package com.baidu.tieba.tbadkCore;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

import org.json.JSONObject;

/**
 * Makes the signed-in user like (follow) a forum: posts the forum's name and id to the server and
 * hands the callback a ForumLikeData, or null when the server refused (getErrorCode/String say why).
 */
public class LikeModel extends BdBaseModel<Object> {
    /**
     * This id keys both the registered task and the listener, and differs from UnlikeModel's
     * 1001851.
     */
    public static final int CMD_LIKE_FORUM = 1001850;
    private LoadDataCallback mCallback;

    public LikeModel(TbPageContext<?> pageContext) {
        super(pageContext);
        // The path is appended to TbConfig.SERVER_ADDRESS when the task is first registered.
        registerTask(CMD_LIKE_FORUM, "c/c/forum/like");
        registerListener(new HttpMessageListener(CMD_LIKE_FORUM, true) {
            @Override
            public void onMessage(HttpResponsedMessage responsedMessage) {
                // The error is stored before the callback runs, so the callback can already read
                // getErrorCode and getErrorString.
                mErrorCode = responsedMessage.getError();
                mErrorString = responsedMessage.getErrorString();
                // The cast holds because registerTask set ForumResponsedMessage as the response
                // class; mLikeData is null when the reply had no info object.
                ForumLikeData data = ((ForumResponsedMessage) responsedMessage).mLikeData;
                if (mCallback != null) {
                    // Error 0 passes the data, which may still be null; any other error passes
                    // null. With no callback set, the reply is only stored.
                    mCallback.onLoaded(mErrorCode == 0 ? data : null);
                }
            }
        });
    }

    static void registerTask(int cmd, String path) {
        // findTask makes registration happen once per command, so the first call's URL and
        // response class stay for every later instance.
        if (MessageManager.getInstance().findTask(cmd) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
            task.setResponsedClass(ForumResponsedMessage.class);
            MessageManager.getInstance().registerTask(task);
        }
    }

    static HttpMessage forumMessage(int cmd, String forumName, String forumId) {
        HttpMessage message = new HttpMessage(cmd);
        message.addParam("kw", forumName);
        message.addParam("fid", forumId);
        return message;
    }

    public void setLoadDataCallBack(LoadDataCallback callback) {
        this.mCallback = callback;
    }

    /** Likes the forum; from names the page the like comes from. */
    public void like(String forumName, String forumId, String from) {
        HttpMessage message = forumMessage(CMD_LIKE_FORUM, forumName, forumId);
        message.addParam("from", from);
        sendMessage(message);
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorString() {
        return this.mErrorString;
    }

    @Override
    protected boolean LoadData() {
        // Nothing loads through this path; like() is the only way to send.
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    /** The server's JSON reply to a like or unlike: error_code, error_msg and info {fid, is_like}. */
    public static class ForumResponsedMessage extends JsonHttpResponsedMessage {
        ForumLikeData mLikeData;

        public ForumResponsedMessage(int cmd) {
            super(cmd);
        }

        @Override
        public void decodeLogicInBackGround(int cmd, JSONObject json) {
            // A missing body or info object leaves mLikeData null; inside info a missing fid reads
            // as "" and a missing is_like as 0.
            JSONObject info = json == null ? null : json.optJSONObject("info");
            if (info != null) {
                this.mLikeData = new ForumLikeData(info.optString("fid"), info.optInt("is_like"));
            }
        }
    }
}
