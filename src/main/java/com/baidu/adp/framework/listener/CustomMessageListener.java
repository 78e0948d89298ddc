/*
 * Hears the in-process replies of one cmd, from custom messages and tasks.
 */
package com.baidu.adp.framework.listener;

import com.baidu.adp.framework.message.CustomResponsedMessage;

public abstract class CustomMessageListener extends MessageListener<CustomResponsedMessage<?>> {
    public CustomMessageListener(int cmd) {
        super(cmd);
    }
}
