package com.baidu.tbadk.mvc.message;

/**
 * A socket-only request of a model. No socket server exists here, so the listeners get none; the
 * type stays for their signatures.
 */
public interface MvcSocketMessage<Q, R> {
    Q getRequestData();

    long getClientLogID();
}
