/*
 * Request message bound to the fixed command 1003112 that adds no parameters.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

public class EcommProductManagerRequestMessage extends HttpMessage {

    public EcommProductManagerRequestMessage() {
        super(1003112);
    }

}
