/*
 * The socket-channel counterpart of the HTTP cover response. It decodes the same
 * GetBookCoverResIdl body into a CartoonDetail. Before dispatch, it writes the cover picture info
 * to MangaCacheManager and copies the cached cover position back onto the result. coverInfoData
 * stays null when the body has no data, and then the cache step does nothing.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.squareup.wire.Wire;

import tbclient.GetBookCover.GetBookCoverResIdl;

public class GetBookCoverSocketResponseMessage extends SocketResponsedMessage {
    private CartoonDetail coverInfoData;

    public GetBookCoverSocketResponseMessage() {
        super(309349);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetBookCoverResIdl getBookCoverResIdl = new Wire(new Class[0]).parseFrom(data, GetBookCoverResIdl.class);
        if (getBookCoverResIdl != null) {
            // An error in the reply sets the error code and message but does not stop the data
            // block from being parsed.
            if (getBookCoverResIdl.error != null) {
                setError(getBookCoverResIdl.error.errorno.intValue());
                setErrorString(getBookCoverResIdl.error.usermsg);
            }
            if (getBookCoverResIdl.data != null && getBookCoverResIdl.data != null) {
                this.coverInfoData = new CartoonDetail();
                this.coverInfoData.parseData(getBookCoverResIdl.data);
            }
        }
    }

    @Override
    public void beforeDispatchInBackGround(int cmd, byte[] data) {
        super.beforeDispatchInBackGround(cmd, data);
        // Only replies that carry both a detail and its cover picture info touch the cache.
        if (this.coverInfoData != null && this.coverInfoData.getCoverPicInfo() != null) {
            MangaCacheManager.getInstance().saveCoverInfo((int) this.coverInfoData.getCartoonId(), this.coverInfoData.getCoverPicInfo());
            this.coverInfoData.setCoverPosition(MangaCacheManager.getInstance().getCoverPosition(this.coverInfoData.getCartoonId()));
        }
    }

    public CartoonDetail getCoverInfoData() {
        return this.coverInfoData;
    }

    public void setCoverInfoData(CartoonDetail cartoonDetail) {
        this.coverInfoData = cartoonDetail;
    }
}
