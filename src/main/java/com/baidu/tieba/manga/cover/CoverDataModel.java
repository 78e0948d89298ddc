/*
 * Fetches the cover of one forum's cartoon. loadData sends a request for the forum id, tagged with
 * the page's unique id. The listener registered in the constructor carries the same tag and hands
 * the decoded CartoonDetail to the callback. The detail is passed only when the error is 0;
 * otherwise the callback gets null.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.ResponsedMessage;

/**
 * Loads the cover of the cartoon of a forum; the request and its listener carry the page's tag.
 */
public class CoverDataModel {
    private final BdUniqueId uniqueId;
    private final long forumId;
    private Callback callback;

    /** The cover arrived (null on an error, with the error's text). */
    public interface Callback {
        void onLoaded(CartoonDetail detail, String errorString);
    }

    public CoverDataModel(BdUniqueId uniqueId, long forumId) {
        this.uniqueId = uniqueId;
        this.forumId = forumId;
        NetMessageListener listener = new NetMessageListener(1003097, 309349) {
            @Override
            public void onMessage(ResponsedMessage<?> responsedMessage) {
                // Any reply that is not the HTTP form is cast to the socket form. The detail is
                // read before the error is checked, and it is dropped when there was an error.
                CartoonDetail detail = responsedMessage instanceof GetBookCoverHttpResponseMessage
                        ? ((GetBookCoverHttpResponseMessage) responsedMessage).getCoverInfoData()
                        : ((GetBookCoverSocketResponseMessage) responsedMessage).getCoverInfoData();
                // With no callback set, the reply is lost. setCallback therefore has to be called
                // before loadData for the page to see the result.
                if (callback != null) {
                    callback.onLoaded(responsedMessage.getError() == 0 ? detail : null, responsedMessage.getErrorString());
                }
            }
        };
        listener.setTag(uniqueId);
        listener.setSelfListener(true);
        MessageManager.getInstance().registerListener(listener);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loadData() {
        GetBookCoverRequestMessage message = new GetBookCoverRequestMessage();
        message.setForumId(this.forumId);
        message.setTag(this.uniqueId);
        MessageManager.getInstance().sendMessage(message);
    }
}
