package com.baidu.adp.framework.task;

import com.baidu.adp.framework.message.HttpResponsedMessage;

/**
 * Posts the messages of its cmd to its URL and decodes the reply into the responded class.
 */
public class HttpMessageTask extends MessageTask {
    private String mUrl;
    private Class<? extends HttpResponsedMessage> mResponsedClass;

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

    public void setResponsedClass(Class<? extends HttpResponsedMessage> responsedClass) {
        this.mResponsedClass = responsedClass;
    }
}
