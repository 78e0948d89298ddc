package com.baidu.tieba.manga.shelf;

import com.baidu.adp.framework.message.NetMessage;

import tbclient.GetMyShelf.DataReq;
import tbclient.GetMyShelf.GetMyShelfReqIdl;

public class GetMyShelfRequestMessage extends NetMessage {
    private int pageNumber;
    private int rowNumber;

    public GetMyShelfRequestMessage() {
        // The second id, 309339, is the one GetMyShelfSocketResponseMessage registers for.
        super(1003092, 309339);
    }

    @Override
    protected Object encode(boolean z) {
        DataReq.Builder builder = new DataReq.Builder();
        // pn and rn stay 0 unless setPn and setRn are called.
        builder.pn = Integer.valueOf(this.pageNumber);
        builder.rn = Integer.valueOf(this.rowNumber);
        // Common parameters are bound only when encode gets true.
        if (z) {
            com.baidu.tbadk.util.CommonParamsHelper.bindCommonParams(builder, true);
        }
        GetMyShelfReqIdl.Builder builder2 = new GetMyShelfReqIdl.Builder();
        builder2.data = builder.build(false);
        return builder2.build(false);
    }

    public int getPn() {
        return this.pageNumber;
    }

    public void setPn(int i) {
        this.pageNumber = i;
    }

    public int getRn() {
        return this.rowNumber;
    }

    public void setRn(int i) {
        this.rowNumber = i;
    }
}
