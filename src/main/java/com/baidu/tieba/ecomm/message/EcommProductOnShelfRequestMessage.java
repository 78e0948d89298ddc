/*
 * Request bound to command 1003113 that carries a single product_id parameter.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

public class EcommProductOnShelfRequestMessage extends HttpMessage {
    public static final String PRODUCT_ID = "product_id";
    private long productId;

    public EcommProductOnShelfRequestMessage() {
        super(1003113);
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
        // Assigning the field alone would not send the id; this call also registers it as a
        // request parameter.
        addParam(PRODUCT_ID, productId);
    }

}
