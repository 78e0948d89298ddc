/*
 * Decodes the HTTP reply for command 1003327 into BigVThreadItem objects, one per non-null
 * ThreadInfo in the payload's thread list, for BigVSelectThreadModel to page through. The error
 * number and errmsg text, when present, are copied into the message's error fields.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.bigv.data.BigVThreadItem;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.SelectVThread.SelectVThreadResIdl;
import tbclient.ThreadInfo;

public class SelectThreadHttpResponseMessage extends TbHttpResponsedMessage {
    /**
     * Stays null when the reply has no data block or an empty thread list, which
     * BigVSelectThreadModel treats as no more pages.
     */
    private List<BigVThreadItem> mThreadList;

    public SelectThreadHttpResponseMessage() {
        super(1003327);
    }

    public List<BigVThreadItem> getThreadList() {
        return this.mThreadList;
    }

    public void setThreadList(List<BigVThreadItem> list) {
        this.mThreadList = list;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        SelectVThreadResIdl selectVThreadResIdl = new Wire(new Class[0]).parseFrom(data, SelectVThreadResIdl.class);
        if (selectVThreadResIdl != null) {
            if (selectVThreadResIdl.error != null) {
                setError(selectVThreadResIdl.error.errorno.intValue());
                setErrorString(selectVThreadResIdl.error.errmsg);
            }
            // The list is built whether or not an error was set. Null entries are skipped, so a
            // thread_list of three with one null yields two items.
            if (selectVThreadResIdl.data != null && !ListUtils.isEmpty(selectVThreadResIdl.data.thread_list)) {
                this.mThreadList = new ArrayList();
                for (ThreadInfo threadInfo : selectVThreadResIdl.data.thread_list) {
                    if (threadInfo != null) {
                        BigVThreadItem bigVThreadItem = new BigVThreadItem();
                        bigVThreadItem.parse(threadInfo);
                        this.mThreadList.add(bigVThreadItem);
                    }
                }
            }
        }
    }
}
