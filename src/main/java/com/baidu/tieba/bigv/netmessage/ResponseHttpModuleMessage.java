/*
 * Decodes the HTTP reply to a user-module request (command 1003326) into a BigVModuleInfo. The
 * server's error number and user message are copied into the message's error fields.
 * BigVEditModuleModel reads the module info through getThreadModuleData.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.tbadk.message.http.TbHttpResponsedMessage;
import com.baidu.tieba.person.BigVModuleInfo;
import com.squareup.wire.Wire;

import tbclient.UserModule.UserModuleResIdl;

public class ResponseHttpModuleMessage extends TbHttpResponsedMessage {
    private BigVModuleInfo threadData = null;

    public ResponseHttpModuleMessage() {
        super(1003326);
    }

    public BigVModuleInfo getThreadModuleData() {
        return this.threadData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UserModuleResIdl userModuleResIdl = new Wire(new Class[0]).parseFrom(data, UserModuleResIdl.class);
        if (userModuleResIdl != null && userModuleResIdl.error != null) {
            setError(userModuleResIdl.error.errorno.intValue());
            setErrorString(userModuleResIdl.error.usermsg);
        }
        // threadData stays null unless the reply has no error and contains a thread_module, so
        // getThreadModuleData can return null even on success.
        if (getError() == 0 && userModuleResIdl.data != null && userModuleResIdl.data.thread_module != null) {
            this.threadData = new BigVModuleInfo();
            this.threadData.parse(userModuleResIdl.data.thread_module);
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        super.afterDispatchInBackGround(cmd, data);
    }
}
