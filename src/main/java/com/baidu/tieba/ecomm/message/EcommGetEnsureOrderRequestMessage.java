package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

public class EcommGetEnsureOrderRequestMessage extends HttpMessage {
    public static final String PRODUCT_ID = "product_id";
    private long productId;

    public EcommGetEnsureOrderRequestMessage() {
        super(1003124);
    }

    public long getProductId() {
        return this.productId;
    }

    /**
     * The product id is stored and added as the only request param.
     */
    public void setProductId(long productId) {
        this.productId = productId;
        addParam("product_id", productId);
    }
}
