package com.baidu.adp.base;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;

/**
 * Base of the models. Messages a model sends carry unique_id as their tag, the page's tag when the
 * model has a page, so cancelMessage drops the replies still on their way.
 */
public abstract class BdBaseModel<T> {
    protected BdUniqueId unique_id;
    protected PageContext<?> mPageContext;
    protected int mErrorCode;
    protected String mErrorString;

    public BdBaseModel(PageContext<?> pageContext) {
        this.mPageContext = pageContext;
        this.unique_id = pageContext == null ? BdUniqueId.gen() : pageContext.getUniqueId();
    }

    public void setUniqueId(BdUniqueId uniqueId) {
        this.unique_id = uniqueId;
    }

    public BdUniqueId getUniqueId() {
        return this.unique_id;
    }

    public void registerListener(MessageListener<?> listener) {
        listener.setTag(this.unique_id);
        MessageManager.getInstance().registerListener(listener);
    }

    public void sendMessage(Message<?> message) {
        message.setTag(this.unique_id);
        MessageManager.getInstance().sendMessage(message);
    }

    public void cancelMessage() {
        MessageManager.getInstance().removeMessage(this.unique_id);
    }

    protected abstract boolean LoadData();

    public abstract boolean cancelLoadData();
}
