/*
 * Listens on the command passed to the constructor. Whatever the message carries, it sends 2002001
 * with a page config in seller mode on the products tab. Unlike the orders listener, it has no
 * buyer case.
 */
package com.baidu.tieba.ecomm;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.EcommPersonManagerActivityConfig;

/** A host page's call for the seller's products (2016474): opens the shop's product pages. */
public class EcommProductMessageListener extends CustomMessageListener {
    public EcommProductMessageListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        // The application instance serves as the context because a broadcast message carries no
        // page.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, new EcommPersonManagerActivityConfig(TbadkCoreApplication.getInst(),
                true, EcommPersonManagerActivityConfig.SHOW_PRODUCTS)));
    }
}
