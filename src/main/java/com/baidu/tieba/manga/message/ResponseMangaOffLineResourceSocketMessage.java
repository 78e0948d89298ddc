package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.manga.cache.MangaOffLineResourceCache;
import com.baidu.tieba.manga.data.MangaOffLineResourceData;
import com.squareup.wire.Wire;

import tbclient.GetOfflineResource.GetOfflineResourceResIdl;

/**
 * Socket form of the offline-resource response, bound to 309337, the command
 * RequestOffLineResourceMessage sends. decodeInBackGround parses GetOfflineResourceResIdl, records
 * the error number and message, and builds MangaOffLineResourceData only when the error is 0 and
 * data exists. beforeDispatchInBackGround then puts the resource list into
 * MangaOffLineResourceCache keyed by the requested cartoon id. It reads resourceData, so decoding
 * must have filled it first.
 */
public class ResponseMangaOffLineResourceSocketMessage extends SocketResponsedMessage {
    private MangaOffLineResourceData resourceData;

    public ResponseMangaOffLineResourceSocketMessage() {
        super(309337);
    }

    public MangaOffLineResourceData getResourceData() {
        return resourceData;
    }

    public void setResourceData(MangaOffLineResourceData resourceData) {
        this.resourceData = resourceData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetOfflineResourceResIdl getOfflineResourceResIdl = new Wire(new Class[0])
                .parseFrom(data, GetOfflineResourceResIdl.class);
        if (getOfflineResourceResIdl != null) {
            // Assumes every parsed response carries an error block.
            setError(getOfflineResourceResIdl.error.errorno.intValue());
            setErrorString(getOfflineResourceResIdl.error.usermsg);
        }
        // Any non-zero error, or an absent data block, keeps resourceData null, and then nothing
        // is cached.
        if (getError() == 0 && getOfflineResourceResIdl.data != null) {
            resourceData = new MangaOffLineResourceData();
            resourceData.parse(getOfflineResourceResIdl.data);
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        // Base dispatch runs first; the cache write follows only on success.
        super.beforeDispatchInBackGround(cmd, data);
        if (resourceData != null && getOrginalMessage().getExtra() instanceof RequestOffLineResourceMessage) {
            // Both conditions guard the write: decoded data must exist, and the request extra must
            // be the offline-resource request whose cartoon id keys the cache.
            MangaOffLineResourceCache.put(((RequestOffLineResourceMessage) getOrginalMessage().getExtra()).getCartoonId(), resourceData.getResourceList());
        }
    }
}
