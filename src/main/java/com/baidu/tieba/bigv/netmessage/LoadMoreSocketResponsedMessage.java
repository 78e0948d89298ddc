package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.person.BigVModuleInfo;
import com.baidu.tieba.person.ThreadItemData;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import tbclient.QueryModuleThreadInfo.QueryModuleThreadInfoResIdl;
import tbclient.ThreadModule;

/**
 * Socket reply for command 309461. It decodes the same way as the HTTP variant.
 */
public class LoadMoreSocketResponsedMessage extends SocketResponsedMessage {
    public List<ThreadItemData> mThreadList = new ArrayList();

    public LoadMoreSocketResponsedMessage() {
        super(309461);
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        QueryModuleThreadInfoResIdl queryModuleThreadInfoResIdl = new Wire(new Class[0]).parseFrom(data, QueryModuleThreadInfoResIdl.class);
        if (queryModuleThreadInfoResIdl != null && queryModuleThreadInfoResIdl.error != null) {
            setError(queryModuleThreadInfoResIdl.error.errorno.intValue());
            setErrorString(queryModuleThreadInfoResIdl.error.usermsg);
        }
        // The thread list is filled only when no error was set above. Otherwise it stays empty,
        // never null.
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
