package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;

import java.util.function.BiConsumer;

/**
 * A shop model whose requests each come with their callback, which hears the reply to it (the last
 * callback given, while the model has one): the refund, delivery, qualification and forum-binding
 * models.
 */
abstract class EcommRequestModel<C> extends EcommModel {
    C callback;

    EcommRequestModel(BdUniqueId tag) {
        super(tag);
    }

    /** Registers the task of cmd and hands each of its replies of class reply to the callback. */
    <R extends HttpResponsedMessage> void listen(int cmd, String path, Class<R> reply, BiConsumer<C, R> handler) {
        registerTask(cmd, path, reply);
        listen(cmd, message -> {
            if (reply.isInstance(message) && this.callback != null) {
                handler.accept(this.callback, reply.cast(message));
            }
        });
    }

    /** A request about the order orderId. */
    static HttpMessage orderMessage(int cmd, String orderId) {
        HttpMessage message = new HttpMessage(cmd);
        message.addParam("order_id", orderId);
        return message;
    }

    void send(HttpMessage message, C callback) {
        this.callback = callback;
        sendMessage(message);
    }

    /** Drops the answer still on its way; its callback is not called. */
    public void cancel() {
        this.callback = null;
        cancelMessage();
    }

    @Override
    public boolean cancelLoadData() {
        cancel();
        return true;
    }
}
