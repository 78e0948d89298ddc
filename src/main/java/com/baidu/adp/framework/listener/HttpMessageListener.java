/*
 * Hears the decoded HTTP replies of one cmd; the two-argument form can limit it to replies to its
 * own tag's messages.
 */
package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.HttpResponsedMessage;

public abstract class HttpMessageListener extends MessageListener<HttpResponsedMessage> {
    public HttpMessageListener(int cmd) {
        super(cmd);
    }

    public HttpMessageListener(int cmd, boolean selfListener) {
        super(cmd);
        setSelfListener(selfListener);
    }
}
