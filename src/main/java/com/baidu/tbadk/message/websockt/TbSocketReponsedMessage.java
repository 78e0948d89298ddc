package com.baidu.tbadk.message.websockt;

import com.baidu.adp.framework.message.SocketResponsedMessage;

/**
 * A socket reply of the app's own server; the subclass decodes its body.
 */
public abstract class TbSocketReponsedMessage extends SocketResponsedMessage {
    public TbSocketReponsedMessage(int cmd) {
        super(cmd);
    }
}
