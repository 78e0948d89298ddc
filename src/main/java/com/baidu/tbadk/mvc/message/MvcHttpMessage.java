package com.baidu.tbadk.mvc.message;

/**
 * An HTTP-only request of a model. The models here send MvcNetMessages, so the listeners get
 * none; the type stays for their signatures.
 */
public interface MvcHttpMessage<Q, R> {
    Q getRequestData();

    long getClientLogID();
}
