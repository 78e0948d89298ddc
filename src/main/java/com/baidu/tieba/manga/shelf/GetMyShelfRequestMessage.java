/*
 * Builds the paged shelf request. setPn and setRn store a page number and a row count, and encode
 * packs them into a Wire DataReq wrapped in GetMyShelfReqIdl. The constructor passes two command
 * ids to NetMessage, and the second equals the one GetMyShelfSocketResponseMessage uses.
 */
package com.baidu.tieba.manga.shelf;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetMyShelf.DataReq;
import tbclient.GetMyShelf.GetMyShelfReqIdl;

public class GetMyShelfRequestMessage extends NetMessage {
    private int pageNumber;
    private int rowNumber;

    public GetMyShelfRequestMessage() {
        super(1003092, 309339);
    }

    @Override
    protected Object encode(boolean needCommonParams) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        // Both values are 0 when the setters were never called.
        dataReqBuilder.pn = Integer.valueOf(this.pageNumber);
        dataReqBuilder.rn = Integer.valueOf(this.rowNumber);
        // Common parameters are bound into the same builder only when the caller of encode asks
        // for them through needCommonParams.
        if (needCommonParams) {
            com.baidu.tbadk.util.CommonParamsHelper.bindCommonParams(dataReqBuilder, true);
        }
        GetMyShelfReqIdl.Builder reqIdlBuilder = new GetMyShelfReqIdl.Builder();
        reqIdlBuilder.data = dataReqBuilder.build(false);
        return reqIdlBuilder.build(false);
    }

    public int getPn() {
        return this.pageNumber;
    }

    public void setPn(int pn) {
        this.pageNumber = pn;
    }

    public int getRn() {
        return this.rowNumber;
    }

    public void setRn(int rn) {
        this.rowNumber = rn;
    }
}
