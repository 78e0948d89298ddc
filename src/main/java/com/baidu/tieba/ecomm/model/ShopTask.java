package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;

/** Registers a shop task of the refund and delivery models once: its cmd, path and reply class. */
final class ShopTask {
    private ShopTask() {
    }

    static void register(int cmd, String path, Class<? extends HttpResponsedMessage> responsedClass) {
        if (MessageManager.getInstance().findTask(cmd) == null) {
            TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
            task.setResponsedClass(responsedClass);
            MessageManager.getInstance().registerTask(task);
        }
    }
}
