package com.baidu.tbadk.mvc.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.mvc.message.MvcHttpMessage;
import com.baidu.tbadk.mvc.message.MvcHttpResponsedMessage;
import com.baidu.tbadk.mvc.message.MvcNetMessage;
import com.baidu.tbadk.mvc.message.MvcSocketMessage;
import com.baidu.tbadk.mvc.message.MvcSocketResponsedMessage;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * A model that sends its request data Q as one net message at a time (over HTTP to its path on
 * the app's server) and hands the reply, decoded into response data R, to its listener. A reply
 * to a request that was cancelled or replaced by a newer one is dropped.
 */
public abstract class NetModel<T, Q, R> extends BdBaseModel<T> {
    private Q mRequestData;
    private ResponseListener<Q, R> mResponseListener;
    private MvcNetMessage<Q, R> mLoading;
    private HttpMessageListener mHttpListener;

    public NetModel(TbPageContext<T> pageContext, Q requestData) {
        super(pageContext);
        this.mRequestData = requestData;
    }

    protected abstract int getHttpCmd();

    /** The path on the app's server. */
    protected abstract String getPath();

    protected abstract MvcNetMessage<Q, R> createMessage(Q requestData);

    public void setResponseListener(ResponseListener<Q, R> listener) {
        this.mResponseListener = listener;
    }

    public void setRequestData(Q requestData) {
        this.mRequestData = requestData;
    }

    public boolean startLoad() {
        return LoadData();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean LoadData() {
        if (MessageManager.getInstance().findTask(getHttpCmd()) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(getHttpCmd(), TbConfig.SERVER_ADDRESS + getPath());
            task.setResponsedClass(MvcHttpResponsedMessage.class);
            task.setIsNeedLogin(false);
            MessageManager.getInstance().registerTask(task);
        }
        if (this.mHttpListener == null) {
            this.mHttpListener = new HttpMessageListener(getHttpCmd()) {
                @Override
                public void onMessage(HttpResponsedMessage reply) {
                    if (reply.getOrginalMessage() != NetModel.this.mLoading || !(reply instanceof MvcHttpResponsedMessage)) {
                        return;
                    }
                    MvcNetMessage<Q, R> request = NetModel.this.mLoading;
                    NetModel.this.mLoading = null;
                    if (NetModel.this.mResponseListener != null) {
                        NetModel.this.mResponseListener.onHttpResponse((MvcHttpResponsedMessage<R>) reply, null, request);
                    }
                }
            };
            registerListener(this.mHttpListener);
        }
        this.mLoading = createMessage(this.mRequestData);
        sendMessage(this.mLoading);
        return true;
    }

    public boolean isLoading() {
        return this.mLoading != null;
    }

    @Override
    public boolean cancelLoadData() {
        this.mLoading = null;
        return true;
    }

    /** Hears the replies: over the socket or over HTTP, with the request that asked. */
    public interface ResponseListener<Q, R> {
        void onSocketResponse(MvcSocketResponsedMessage<R, ?> reply, MvcSocketMessage<Q, R> socketMessage, MvcNetMessage<Q, R> netMessage);

        void onHttpResponse(MvcHttpResponsedMessage<R> reply, MvcHttpMessage<Q, R> httpMessage, MvcNetMessage<Q, R> netMessage);
    }
}
