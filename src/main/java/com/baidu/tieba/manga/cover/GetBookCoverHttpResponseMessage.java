/*
 * Decodes the HTTP reply to a book-cover request into a CartoonDetail. Before the reply is
 * dispatched, it stores the cover picture info in the shared MangaCacheManager. Decoding runs
 * first and fills coverInfoData from the protobuf body. beforeDispatchInBackGround then reads that
 * field, so the cache step does nothing when decoding found no data.
 */
package com.baidu.tieba.manga.cover;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.manga.model.MangaCacheManager;
import com.squareup.wire.Wire;

import tbclient.GetBookCover.GetBookCoverResIdl;

public class GetBookCoverHttpResponseMessage extends TbHttpResponsedMessage {
    private CartoonDetail coverInfoData;

    public GetBookCoverHttpResponseMessage(int cmd) {
        super(cmd);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) {
        GetBookCoverResIdl getBookCoverResIdl = new Wire(new Class[0]).parseFrom(data, GetBookCoverResIdl.class);
        if (getBookCoverResIdl != null) {
            // The error block and the data block are handled separately, so one reply can set an
            // error code and still produce cover data.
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
        if (this.coverInfoData != null && this.coverInfoData.getCoverPicInfo() != null) {
            // The cover info is saved before the position is read back, so the position is taken
            // from the cache after this reply's info has been added.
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
