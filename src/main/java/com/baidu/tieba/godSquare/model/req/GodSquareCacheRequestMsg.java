package com.baidu.tieba.godSquare.model.req;

import com.baidu.adp.framework.message.CustomMessage;

/**
 * Asks the god square page kept in the cache under cacheKey (2016446).
 */
public class GodSquareCacheRequestMsg extends CustomMessage<Object> {
    public String cacheKey;

    public GodSquareCacheRequestMsg() {
        super(2016446);
    }
}
