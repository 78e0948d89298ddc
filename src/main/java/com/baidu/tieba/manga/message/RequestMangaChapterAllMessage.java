package com.baidu.tieba.manga.message;

import com.baidu.adp.framework.message.NetMessage;
import com.baidu.tbadk.util.CommonParamsHelper;

import tbclient.GetAllChapters.DataReq;
import tbclient.GetAllChapters.GetAllChaptersReqIdl;

/**
 * Builds the request for every chapter of one cartoon; 309342 in the constructor matches
 * ResponseMangaChapterAllSocketMessage. encode puts cartoonId into a GetAllChapters DataReq
 * wrapped in a GetAllChaptersReqIdl. Both all-chapters responses read getCartoonId back from this
 * message to key MangaChapterAllCache, so the id must be set before sending.
 */
public class RequestMangaChapterAllMessage extends NetMessage {
    private long cartoonId;
    /**
     * Kept on the message only; encode does not send it.
     */
    private boolean showView;

    public RequestMangaChapterAllMessage() {
        super(1003087, 309342);
    }

    public long getCartoonId() {
        return cartoonId;
    }

    public void setCartoonId(long cartoonId) {
        this.cartoonId = cartoonId;
    }

    public boolean isShowView() {
        return showView;
    }

    public void setShowView(boolean showView) {
        this.showView = showView;
    }

    /**
     * Common params are bound only when useJson is true. Any exception while building is
     * swallowed, and null is returned in place of a request body.
     */
    public Object encode(boolean useJson) {

        GetAllChaptersReqIdl idl = null;
        try {
            DataReq.Builder dataBuilder = new DataReq.Builder();
            // An id that was never set goes out as 0.
            dataBuilder.cartoon_id = cartoonId;
            if (useJson) {
                CommonParamsHelper.bindCommonParams(dataBuilder, true);
            }

            GetAllChaptersReqIdl.Builder builder = new GetAllChaptersReqIdl.Builder();
            builder.data = dataBuilder.build(false);
            idl = builder.build(false);
        } catch (Exception e) {
        }
        return idl;
    }
}
