package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Posts the messages of its cmd to its URL and decodes the reply into the responded class. A net
 * message's body carries the common parameters unless the task turns them off.
 */
public class HttpMessageTask extends MessageTask {
    private String mUrl;
    private Class<? extends HttpResponsedMessage> mResponsedClass;
    private boolean mIsNeedAddCommenParam = true;

    public HttpMessageTask(int cmd, String url) {
        super(cmd);
        this.mUrl = url;
    }

    public String getUrl() {
        return this.mUrl;
    }

    public Class<? extends HttpResponsedMessage> getResponsedClass() {
        return this.mResponsedClass;
    }

    public boolean isNeedAddCommenParam() {
        return this.mIsNeedAddCommenParam;
    }

    public void setIsNeedAddCommenParam(boolean isNeedAddCommenParam) {
        this.mIsNeedAddCommenParam = isNeedAddCommenParam;
    }

    /** Adds the common parameters of a form post to its params; the app's own tasks say which. */
    public void addCommonParams(java.util.Map<String, String> params) {
    }

    public void setResponsedClass(Class<? extends HttpResponsedMessage> responsedClass) {
        this.mResponsedClass = responsedClass;
    }
}
