/*
 * Decodes the socket reply to a user-module request (command 309462) into a BigVModuleInfo. The
 * server's error fields are copied onto the message, and BigVEditModuleModel reads the result
 * through getEditModuleData.
 */
package com.baidu.tieba.bigv.netmessage;

import com.baidu.adp.framework.message.SocketResponsedMessage;
import com.baidu.tieba.person.BigVModuleInfo;
import com.squareup.wire.Wire;

import tbclient.UserModule.UserModuleResIdl;

public class ResponseSocketModuleMessage extends SocketResponsedMessage {
    private BigVModuleInfo editModuleData = null;

    public ResponseSocketModuleMessage() {
        super(309462);
    }

    public BigVModuleInfo getEditModuleData() {
        return this.editModuleData;
    }

    @Override
    public void decodeInBackGround(int cmd, byte[] data) throws Exception {
        UserModuleResIdl userModuleResIdl = new Wire(new Class[0]).parseFrom(data, UserModuleResIdl.class);
        if (userModuleResIdl != null && userModuleResIdl.error != null) {
            setError(userModuleResIdl.error.errorno.intValue());
            setErrorString(userModuleResIdl.error.usermsg);
        }
        // editModuleData is built only when no error was set and a thread_module is present;
        // otherwise getEditModuleData returns null.
        if (getError() == 0 && userModuleResIdl.data != null && userModuleResIdl.data.thread_module != null) {
            this.editModuleData = new BigVModuleInfo();
            this.editModuleData.parse(userModuleResIdl.data.thread_module);
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] data) {
        super.afterDispatchInBackGround(cmd, data);
    }
}
