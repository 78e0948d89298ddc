/*
 * Sends a product's detail request and remembers the product id it was given, so the recommend and
 * shelf calls that follow act on that product without being passed it again. No reply is handled
 * in this class.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.EcommProductDetailResponseMessage;

/**
 * A product's detail (1003143), its recommendation (1001807) and, for its seller, taking it on or
 * off shelf (1003113 / 1003114). The page hears the replies.
 */
public class ProductDetailModel extends EcommModel {
    public static final int CMD_DETAIL = 1003143;
    private long productId;

    public ProductDetailModel(BaseActivity<?> activity) {
        super(activity.getUniqueId());
    }

    /**
     * Binds the detail command to its path and reply class; call it before loadProduct sends that
     * command.
     */
    public void init() {
        registerTask(CMD_DETAIL, "c/e/ecomm/product/detail", EcommProductDetailResponseMessage.class);
    }

    public void loadProduct(long productId) {
        // Kept for recommend and setOnShelf; before any load it is 0, the default of a long field.
        this.productId = productId;
        HttpMessage message = new HttpMessage(CMD_DETAIL);
        message.addParam("product_id", productId);
        sendMessage(message);
    }

    public long getProductId() {
        return this.productId;
    }

    public void recommend() {
        HttpMessage message = new HttpMessage(1001807);
        message.addParam("product_id", this.productId);
        sendMessage(message);
    }

    public void setOnShelf(boolean onShelf) {
        setOnShelf(this.productId, onShelf);
    }
}
