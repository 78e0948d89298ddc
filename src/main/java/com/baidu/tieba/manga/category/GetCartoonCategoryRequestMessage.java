/*
 * Requests one page of cartoons in a category. The caller sets the category id, the page number pn
 * and the row count rn, all 0 until set. encode copies them into a DataReq wrapped in a
 * GetCartoonCategoryListReqIdl, and compatible mode also adds the common client parameters. The
 * second constructor id, 309351, is the command the socket response class is built with.
 */
package com.baidu.tieba.manga.category;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetCartoonCategoryList.DataReq;
import tbclient.GetCartoonCategoryList.GetCartoonCategoryListReqIdl;

public class GetCartoonCategoryRequestMessage extends NetMessage {
    private int cartoonCategoryId;
    private int pn;
    private int rn;

    public GetCartoonCategoryRequestMessage() {
        super(1003096, 309351);
    }

    protected Object encode(boolean useCompatibleMode) {
        DataReq.Builder dataReqBuilder = new DataReq.Builder();
        dataReqBuilder.pn = Integer.valueOf(this.pn);
        dataReqBuilder.rn = Integer.valueOf(this.rn);
        dataReqBuilder.cartoon_category_id = Integer.valueOf(this.cartoonCategoryId);
        if (useCompatibleMode) {
            CommonParamsHelper.addCommonParams(dataReqBuilder, true);
        }
        GetCartoonCategoryListReqIdl.Builder builder = new GetCartoonCategoryListReqIdl.Builder();
        builder.data = dataReqBuilder.build(false);
        return builder.build(false);
    }

    public int getPn() {
        return this.pn;
    }

    public void setPn(int pn) {
        this.pn = pn;
    }

    public int getRn() {
        return this.rn;
    }

    public void setRn(int rn) {
        this.rn = rn;
    }

    public int getCartoonCategoryId() {
        return this.cartoonCategoryId;
    }

    public void setCartoonCategoryId(int cartoonCategoryId) {
        this.cartoonCategoryId = cartoonCategoryId;
    }
}
