/*
 * Decodes an HTTP reply for command 1003328 into a list of ThreadItemData. The protobuf payload's
 * module_info goes through BigVModuleInfo.parse, and its thread list is appended to mThreadList,
 * which getData returns.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.person.ThreadItemData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.QueryModuleThreadInfo.QueryModuleThreadInfoResIdl;
import tbclient.ThreadModule;

public class LoadMoreHttpResponsedMessage extends HttpResponsedMessage {
    /**
     * Starts empty, so getData returns an empty list rather than null when the reply carries an
     * error or no data.
     */
    public List<ThreadItemData> mThreadList = new ArrayList();

    public LoadMoreHttpResponsedMessage() {
        super(1003328);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        QueryModuleThreadInfoResIdl queryModuleThreadInfoResIdl = new Wire(new Class[0]).parseFrom(data, QueryModuleThreadInfoResIdl.class);
        if (queryModuleThreadInfoResIdl != null && queryModuleThreadInfoResIdl.error != null) {
            setError(queryModuleThreadInfoResIdl.error.errorno.intValue());
            setErrorString(queryModuleThreadInfoResIdl.error.usermsg);
        }
        // Threads are collected only when no error was set and the payload has a data block; a
        // server error leaves the list empty.
        if (getError() == 0 && queryModuleThreadInfoResIdl != null && queryModuleThreadInfoResIdl.data != null) {
            ThreadModule threadModule = queryModuleThreadInfoResIdl.data.module_info;
            BigVModuleInfo bigVModuleInfo = new BigVModuleInfo();
            bigVModuleInfo.parse(threadModule);
            this.mThreadList.addAll(bigVModuleInfo.getThreadList());
        }
    }

    public List<ThreadItemData> getData() {
        return this.mThreadList;
    }
}
