/*
 * Decodes a socket SelectVThread reply with Wire. It first copies any error number and message
 * onto this message, then turns each returned ThreadInfo into a BigVThreadItem.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.bigv.data.BigVThreadItem;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.SelectVThread.SelectVThreadResIdl;
import tbclient.ThreadInfo;

/**
 * Socket reply for command 309459, decoded like the HTTP variant.
 */
public class SelectThreadSocketResponseMessage extends SocketResponsedMessage {
    private List<BigVThreadItem> mThreadList;

    public SelectThreadSocketResponseMessage() {
        super(309459);
    }

    public List<BigVThreadItem> getThreadList() {
        return this.mThreadList;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        // Bytes that do not parse throw, and the exception leaves decodeInBackGround, which
        // declares throws Exception.
        SelectVThreadResIdl selectVThreadResIdl = new Wire(new Class[0]).parseFrom(data, SelectVThreadResIdl.class);
        // With no error block the message keeps its default error values.
        if (selectVThreadResIdl.error != null) {
            setError(selectVThreadResIdl.error.errorno.intValue());
            setErrorString(selectVThreadResIdl.error.errmsg);
        }
        // With no data or an empty thread list, mThreadList stays null rather than becoming an
        // empty list, so callers of getThreadList must check for null.
        if (selectVThreadResIdl.data != null && !ListUtils.isEmpty(selectVThreadResIdl.data.thread_list)) {
            this.mThreadList = new ArrayList<>();
            for (ThreadInfo threadInfo : selectVThreadResIdl.data.thread_list) {
                BigVThreadItem bigVThreadItem = new BigVThreadItem();
                bigVThreadItem.parse(threadInfo);
                this.mThreadList.add(bigVThreadItem);
            }
        }
    }
}
