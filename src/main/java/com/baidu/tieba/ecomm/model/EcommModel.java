package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.ecomm.message.EcommProductOffShelfRequestMessage;
import com.baidu.tieba.ecomm.message.EcommProductOnShelfRequestMessage;

/**
 * What the shop's models share: they register the HTTP task of their cmd (path on the server, reply
 * class), send under their page's tag and hear only the replies to their own requests.
 */
public abstract class EcommModel extends BdBaseModel<Object> {
    EcommModel(BdUniqueId tag) {
        super(null);
        if (tag != null) {
            setUniqueId(tag);
        }
    }

    public static void registerTask(int cmd, String path, Class<? extends HttpResponsedMessage> reply) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(reply);
        MessageManager.getInstance().registerTask(task);
    }

    /** Hears the replies of cmd to the requests this model sent. */
    void listen(int cmd, ReplyHandler handler) {
        registerListener(new HttpMessageListener(cmd, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                handler.onReply(message);
            }
        });
    }

    /** Takes the product on shelf (1003113) or off it (1003114). */
    public void setOnShelf(long productId, boolean onShelf) {
        if (onShelf) {
            EcommProductOnShelfRequestMessage message = new EcommProductOnShelfRequestMessage();
            message.setProductId(productId);
            sendMessage(message);
        } else {
            EcommProductOffShelfRequestMessage message = new EcommProductOffShelfRequestMessage();
            message.setProductId(productId);
            sendMessage(message);
        }
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancelMessage();
        return true;
    }

    interface ReplyHandler {
        void onReply(HttpResponsedMessage message);
    }
}
