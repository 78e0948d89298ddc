/*
 * Registers, once when the class is initialized, the two big-V screens with the application by
 * mapping each activity config class to its activity. It also installs a process-wide listener for
 * custom command 2921007, which answers the command by attaching a fresh BigVMessageData to the
 * message that triggered it, so the sender can read the object from its own message.
 */
package com.baidu.tieba.bigv.framework;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.BigVEditModuleActivityConfig;
import com.baidu.tbadk.core.atomData.BigVSelectThreadActivityConfig;
import com.baidu.tieba.bigv.controller.BigVEditModuleActivity;
import com.baidu.tieba.bigv.controller.BigVSelectThreadActivity;

public class BigVStatic {
    static {
        TbadkCoreApplication.getInst().RegisterIntent(BigVEditModuleActivityConfig.class, BigVEditModuleActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(BigVSelectThreadActivityConfig.class, BigVSelectThreadActivity.class);
        registerMessageListener();
    }

    private static void registerMessageListener() {
        CustomMessageListener customMessageListener = new CustomMessageListener(2921007) {
            @Override
            public void onMessage(CustomResponsedMessage<?> customResponsedMessage) {
                // Responses that have no original CustomMessage are ignored. Each matching one
                // gets a new BigVMessageData instance rather than a shared one.
                if (customResponsedMessage != null && (customResponsedMessage.getOrginalMessage() instanceof CustomMessage)) {
                    ((CustomMessage) customResponsedMessage.getOrginalMessage()).setData(new BigVMessageData());
                }
            }
        };
        MessageManager.getInstance().registerListener(customMessageListener);
    }
}
