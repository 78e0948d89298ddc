package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.message.EcommCanSendThreadResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommProductManagerRequestMessage;
import com.baidu.tieba.ecomm.message.EcommProductManagerResponseHttpMessage;

import java.util.ArrayList;

/**
 * The signed-in seller's products on shelf (1003112), to pick one for a selling thread, and the
 * server's word on whether the seller may send selling threads (1003128).
 */
public class ProductListModel extends EcommModel {
    public interface OnLoadListener {
        /** The products on shelf, or null and the server's message when the load failed. */
        void onLoaded(ArrayList<ProductData> products, String error);

        /** Whether the selling thread may be sent, and the server's reason when not. */
        void onCanSendThread(boolean canSend, String reason);
    }

    private OnLoadListener listener;
    private boolean loading;

    public ProductListModel(BdUniqueId tag) {
        super(tag);
        listen(1003112, message -> {
            this.loading = false;
            EcommProductManagerResponseHttpMessage reply = (EcommProductManagerResponseHttpMessage) message;
            if (reply.getData() == null) {
                this.listener.onLoaded(null, reply.getErrorString());
                return;
            }
            ArrayList<ProductData> onShelf = new ArrayList<>();
            for (ProductData product : reply.getData()) {
                if (product.status == ProductData.STATUS_ON_SHELF) {
                    onShelf.add(product);
                }
            }
            this.listener.onLoaded(onShelf, null);
        });
        listen(1003128, message -> {
            this.listener.onCanSendThread(((EcommCanSendThreadResponseHttpMessage) message).canSendThread(), message.getErrorString());
        });
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    /** Loads the list again; a refresh while one is on its way is dropped unless forced. */
    public void refresh(boolean force) {
        if (this.loading && !force) {
            return;
        }
        this.loading = true;
        sendMessage(new EcommProductManagerRequestMessage());
    }

    public void checkCanSendThread(String forumId, long productId) {
        HttpMessage message = new HttpMessage(1003128);
        message.addParam("forum_id", forumId);
        message.addParam("product_id", productId);
        sendMessage(message);
    }
}
