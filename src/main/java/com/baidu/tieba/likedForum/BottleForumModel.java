package com.baidu.tieba.likedForum;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.tbadkCore.task.TaskRegisterHelper;

import java.util.List;

import tbclient.RecommendForumListForBottle.ForumInfo;

/**
 * Loads the forums a drift bottle can be thrown into (c/f/forum/recommendForumListForBottle) for
 * the page whose tag it is given, and hands each reply to the callback. Signed-out use works too.
 */
public class BottleForumModel {
    private final BdUniqueId mTag;
    private Callback mCallback;
    // Only the replies to this page's requests count: a self listener, tagged with the page.
    private final HttpMessageListener mListener = new HttpMessageListener(1003340, true) {
        @Override
        public void onMessage(HttpResponsedMessage responsedMessage) {
            if (BottleForumModel.this.mCallback == null) {
                return;
            }
            List<ForumInfo> forumList = responsedMessage instanceof BottleForumResponseMessage
                    ? ((BottleForumResponseMessage) responsedMessage).getForumList() : null;
            BottleForumModel.this.mCallback.onForumListLoaded(!responsedMessage.hasError(), responsedMessage.getError(),
                    responsedMessage.getErrorString(), forumList);
        }
    };

    public BottleForumModel(BdUniqueId tag) {
        this.mTag = tag;
        TaskRegisterHelper.registerTask(309470, 1003340, "c/f/forum/recommendForumListForBottle", BottleForumResponseMessage.class, false, false, true, true);
        this.mListener.setTag(tag);
        MessageManager.getInstance().registerListener(this.mListener);
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public void loadForumList() {
        BottleForumRequestMessage message = new BottleForumRequestMessage();
        message.setTag(this.mTag);
        MessageManager.getInstance().sendMessage(message);
    }

    /** Stops the callbacks; replies still on their way are ignored. */
    public void destroy() {
        this.mCallback = null;
        MessageManager.getInstance().unRegisterListener(this.mListener);
    }

    /** isSuccess is false on an error reply, whose code and message are given; forumList may be null. */
    public interface Callback {
        void onForumListLoaded(boolean isSuccess, int code, String errorMsg, List<ForumInfo> forumList);
    }
}
