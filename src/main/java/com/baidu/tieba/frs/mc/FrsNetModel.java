/*
 * Picks its command and path from the threadList flag fixed at construction, and wraps each
 * request in a message that reads the clock when the message is made. The body sent is the request
 * data's proto. The reply is parsed as FrsPageResIdl on either path: its error is copied onto the
 * reply, its data is wrapped in FrsResponseData, and the global stats are updated.
 */
package com.baidu.tieba.frs.mc;

import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.mvc.message.MvcNetMessage;
import com.baidu.tbadk.mvc.model.NetModel;
import com.baidu.tieba.frs.FrsNetStats;
import com.baidu.tieba.tbadkCore.FrsRequestData;
import com.baidu.tieba.tbadkCore.FrsResponseData;

import com.squareup.wire.Wire;

import tbclient.FrsPage.FrsPageResIdl;

/**
 * Asks the server for a forum page (HTTP 1001703, c/f/frs/page, protobuf FrsPage), or for the
 * threads of a list of ids (HTTP 1001704, c/f/frs/threadlist, the same messages), and records the
 * request's cost, size and network error for the next one.
 */
public class FrsNetModel<T> extends NetModel<T, FrsRequestData, FrsResponseData> {
    public static final int HTTP_CMD = 1001703;
    public static final int SOCKET_CMD = 301001;
    public static final int THREAD_LIST_HTTP_CMD = 1001704;
    /**
     * Fixed for the model's life. True sends to the thread-list command and path, false to the
     * forum-page ones, and the two-argument constructor gives false.
     */
    private final boolean mThreadList;

    public FrsNetModel(TbPageContext<T> pageContext, FrsRequestData requestData) {
        this(pageContext, requestData, false);
    }

    public FrsNetModel(TbPageContext<T> pageContext, FrsRequestData requestData, boolean threadList) {
        super(pageContext, requestData);
        this.mThreadList = threadList;
    }

    @Override
    protected int getHttpCmd() {
        return this.mThreadList ? THREAD_LIST_HTTP_CMD : HTTP_CMD;
    }

    @Override
    protected String getPath() {
        return this.mThreadList ? "c/f/frs/threadlist" : "c/f/frs/page";
    }

    @Override
    protected MvcNetMessage<FrsRequestData, FrsResponseData> createMessage(FrsRequestData requestData) {
        // Taken when the message is created, not when its reply arrives, so costTime spans from
        // message creation to the parsing of the reply.
        final long start = System.currentTimeMillis();
        return new MvcNetMessage<FrsRequestData, FrsResponseData>(requestData, getHttpCmd(), SOCKET_CMD) {
            @Override
            protected Object encode(boolean needCommonParams) {
                return getRequestData().toProto();
            }

            @Override
            protected FrsResponseData decodeResponse(byte[] body, ResponsedMessage<?> reply) {
                FrsPageResIdl res = new Wire().parseFrom(body, FrsPageResIdl.class);
                reply.setError(res.error.errorno);
                reply.setErrorString(res.error.usermsg);
                // These stats are static, so each decoded reply overwrites those left by the one
                // before, whichever model sent it.
                FrsNetStats.costTime = System.currentTimeMillis() - start;
                FrsNetStats.dataSize = body.length;
                FrsNetStats.netError = res.error.errorno;
                return new FrsResponseData(res.data);
            }
        };
    }
}
