package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetOfflineResource.DataReq;
import tbclient.GetOfflineResource.GetOfflineResourceReqIdl;

/**
 * Builds the request for one cartoon's offline resources, keyed only by cartoon id; 309337 matches
 * ResponseMangaOffLineResourceSocketMessage. Both offline-resource responses read getCartoonId
 * back from this message to key MangaOffLineResourceCache, so the id set here also decides where
 * the result is cached.
 */
public class RequestOffLineResourceMessage extends NetMessage {
    private long cartoonId;

    public RequestOffLineResourceMessage() {
        super(1003091, 309337);
    }

    public long getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    /**
     * The cartoon id defaults to 0 if unset. Common params are bound only for useJson, and any
     * exception makes this return null.
     */
    public Object encode(boolean useJson) {

        GetOfflineResourceReqIdl idl = null;
        try {
            DataReq.Builder dataBuilder = new DataReq.Builder();
            dataBuilder.cartoon_id = cartoonId;
            if (useJson) {
                CommonParamsHelper.bindCommonParams(dataBuilder, true);
            }

            GetOfflineResourceReqIdl.Builder builder = new GetOfflineResourceReqIdl.Builder();
            builder.data = dataBuilder.build(false);
            idl = builder.build(false);
        } catch (Exception e) {
        }
        return idl;
    }
}
