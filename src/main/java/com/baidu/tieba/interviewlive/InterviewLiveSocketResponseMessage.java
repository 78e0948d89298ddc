/*
 * Socket counterpart of the HTTP response: it decodes the same GetInterviewResIdl body into an
 * InterviewData. setOrginalMessage captures the request's direction, order id and context. The
 * model reads the first two to filter and merge the page, and decoding hands the context to fill.
 * An error block sets the error code and text, but the data is still built.
 */
package com.baidu.tieba.interviewlive;

import android.content.Context;

import com.baidu.adp.framework.message.Message;
import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.squareup.wire.Wire;

import tbclient.GetInterview.GetInterviewResIdl;

public class InterviewLiveSocketResponseMessage extends SocketResponsedMessage {

    private InterviewData interviewLiveData;
    private int back;
    private long orderId;
    private Context context;

    public InterviewLiveSocketResponseMessage(int cmdId) {
        super(309262);
    }

    public InterviewData getInterviewLiveData() {
        return interviewLiveData;
    }

    public int getBack() {
        return back;
    }

    public long getOrderId() {
        return orderId;
    }

    @Override
    public void setOrginalMessage(Message<?> orgin) {
        super.setOrginalMessage(orgin);
        // Without an InterviewLiveRequestMessage extra, back and order id stay 0 and the context
        // stays null, so the model treats the page as forward.
        if (orgin.getExtra() instanceof InterviewLiveRequestMessage) {
            InterviewLiveRequestMessage request = (InterviewLiveRequestMessage) orgin.getExtra();
            back = request.getBack();
            context = request.getContext();
            orderId = request.getOrder_id();
        }
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] body) throws Exception {
        Wire wire = new Wire(new Class[0]);
        GetInterviewResIdl resIdl = wire.parseFrom(body, GetInterviewResIdl.class);
        if (resIdl != null) {
            if (resIdl.error != null) {
                setError(resIdl.error.errorno);
                setErrorString(resIdl.error.usermsg);
            }
            interviewLiveData = new InterviewData();
            // fill receives the context stored by setOrginalMessage; before that call it is null.
            interviewLiveData.fill(resIdl.data, context);
            interviewLiveData.setBack(back);
        }
    }
}
