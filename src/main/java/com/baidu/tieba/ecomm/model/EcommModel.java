package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;

/**
 * What the shop's models share: they register the HTTP task of their cmd (path on the server, reply
 * class), send under their page's tag and hear only the replies to their own requests.
 */
abstract class EcommModel {
    final BdUniqueId tag;

    EcommModel(BdUniqueId tag) {
        this.tag = tag == null ? BdUniqueId.gen() : tag;
    }

    static void registerTask(int cmd, String path, Class<? extends HttpResponsedMessage> reply) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(reply);
        MessageManager.getInstance().registerTask(task);
    }

    /** Hears the replies of cmd to the requests this model sent. */
    void listen(int cmd, ReplyHandler handler) {
        HttpMessageListener listener = new HttpMessageListener(cmd) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message.getOrginalMessage() != null && message.getOrginalMessage().getTag() == tag) {
                    handler.onReply(message);
                }
            }
        };
        listener.setTag(this.tag);
        MessageManager.getInstance().registerListener(listener);
    }

    void send(HttpMessage message) {
        message.setTag(this.tag);
        MessageManager.getInstance().sendMessage(message);
    }

    interface ReplyHandler {
        void onReply(HttpResponsedMessage message);
    }
}
