package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.ecomm.message.EcommDisplayResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommWindowListResponseMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in seller's shop window: the products on shelf, those ticked being shown on the person
 * page (1003181), the change of the shown ones (1003182), and taking a product on or off shelf
 * (1003113 / 1003114).
 */
public class WindowListModel extends EcommModel {
    public static final int CMD_WINDOW_LIST = 1003181;
    public static final int CMD_DISPLAY = 1003182;

    public interface LoadCallback {
        /** The products, or null and the server's message when the load failed. */
        void onLoaded(ArrayList<ProductData> products, String error);
    }

    public interface UpdateCallback {
        /** A change reached the server (ok) or was refused (the server's message). */
        void onUpdated(int cmd, boolean ok, String error);
    }

    private LoadCallback loadCallback;
    private UpdateCallback updateCallback;

    static {
        registerTask(CMD_WINDOW_LIST, "c/e/ecomm/getWindowProduct", EcommWindowListResponseMessage.class);
        registerTask(CMD_DISPLAY, "c/c/encourage/ecomm/setDisplay", EcommDisplayResponseHttpMessage.class);
    }

    public WindowListModel(BdUniqueId tag) {
        super(tag);
        listen(CMD_WINDOW_LIST, message -> {
            EcommWindowListResponseMessage reply = (EcommWindowListResponseMessage) message;
            boolean ok = reply.isSuccess() && reply.getErrCode() == 0;
            this.loadCallback.onLoaded(ok ? reply.getData().getProductList() : null, reply.getErrorString());
        });
        ReplyHandler update = message -> this.updateCallback.onUpdated(message.getCmd(), !message.hasError(), message.getErrorString());
        listen(CMD_DISPLAY, update);
        listen(1003113, update);
        listen(1003114, update);
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    public void setUpdateCallback(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    public void loadData() {
        sendMessage(new HttpMessage(CMD_WINDOW_LIST));
    }

    /** Shows the ticked products on the person page and no others. */
    public void updateDisplay(List<ProductData> products) {
        StringBuilder ids = new StringBuilder();
        for (ProductData product : products) {
            if (product.isSelected) {
                ids.append(ids.length() == 0 ? "" : ",").append(product.id);
            }
        }
        HttpMessage message = new HttpMessage(CMD_DISPLAY);
        message.addParam("product_ids", ids.toString());
        sendMessage(message);
    }
}
