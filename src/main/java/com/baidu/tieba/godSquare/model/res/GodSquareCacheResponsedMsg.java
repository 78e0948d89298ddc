package com.baidu.tieba.godSquare.model.res;

import com.baidu.adp.framework.message.CustomResponsedMessage;

import tbclient.GetHotGod.DataRes;

/**
 * The god square page read from the cache, or no result when none is kept.
 */
public class GodSquareCacheResponsedMsg extends CustomResponsedMessage<DataRes> {
    public GodSquareCacheResponsedMsg(DataRes result) {
        super(2016446, result);
    }

    public DataRes getResult() {
        return getData();
    }
}
