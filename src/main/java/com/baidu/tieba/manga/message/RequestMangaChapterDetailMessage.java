package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.CartoonReader.CartoonReaderReqIdl;
import tbclient.CartoonReader.DataReq;

/**
 * Builds the request for one chapter's reader content and sends both cartoon id and chapter id in
 * a CartoonReader DataReq. The command 309341 matches ResponseMangaChapterDetailSocketMessage,
 * whose decoded MangaChapterDetailData carries the answer. sendType travels with the message
 * object but is not encoded, so it is available only on the client side of the exchange.
 */
public class RequestMangaChapterDetailMessage extends NetMessage {
    /**
     * Values meant for sendType; setSendType does not check them, and none of them reaches the
     * server.
     */
    public final static int SEND_TYPE_BROWSER_FIRST = 0;
    public final static int SEND_TYPE_BROWSER_MORE = 1;
    public final static int SEND_TYPE_DOWN_LIST = 2;

    private long cartoonId;
    private int chapterId;
    private int sendType;

    public RequestMangaChapterDetailMessage() {
        super(1003086, 309341);
    }

    public long getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    /**
     * Both ids default to 0 if unset. Common params are added only for useJson, and any building
     * exception makes this return null.
     */
    public Object encode(boolean useJson) {
        CartoonReaderReqIdl idl = null;
        try {
            DataReq.Builder dataBuilder = new DataReq.Builder();
            dataBuilder.cartoon_id = cartoonId;
            dataBuilder.chapter_id = chapterId;
            if (useJson) {
                CommonParamsHelper.bindCommonParams(dataBuilder, true);
            }

            CartoonReaderReqIdl.Builder builder = new CartoonReaderReqIdl.Builder();
            builder.data = dataBuilder.build(false);
            idl = builder.build(false);
        } catch (Exception e) {
        }
        return idl;
    }
}
