/*
 * Base of HTTP replies, whose subclasses decode the posted request's reply body.
 */
package com.baidu.adp.framework.message;

public abstract class HttpResponsedMessage extends NetResponsedMessage<Object> {
    public HttpResponsedMessage(int cmd) {
        super(cmd);
    }
}
