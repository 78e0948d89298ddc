package com.baidu.tieba.ecomm.message;

import com.baidu.adp.framework.message.HttpMessage;

/**
 * Order creation request. Each setter stores its value and also adds it as a request param, so
 * values must go through the setters. A field that is never set is not added by this class.
 */
public class EcommCreateOrderRequestMessage extends HttpMessage {
    /**
     * Param keys. Some setters pass the literal string rather than the constant, so a renamed key
     * must be changed in both places.
     */
    public static final String ADDRESS_ID = "address_id";
    public static final String BUYER_NAME = "buyer_name";
    public static final String BUYER_PHONE = "buyer_phone";
    public static final String DELIVERY_ADDRESS = "delivery_address";
    public static final String DELIVERY_NAME = "delivery_name";
    public static final String ORDER_MSG = "order_msg";
    public static final String PRODUCT_ID = "product_id";
    public static final String THREAD_ID = "thread_id";
    public static final String UNIT_COUNT = "unit_count";
    public static final String ZIP_CODE = "zip_code";
    private String buyerName;
    private String buyerPhone;
    private String deliveryAddress;
    private String deliveryAddressId;
    private String deliveryName;
    private String orderMsg;
    private long productId;
    private String threadId;
    private long unitCount;
    private String zipCode;

    public EcommCreateOrderRequestMessage() {
        super(1003125);
    }

    public long getProductId() {
        return this.productId;
    }

    /**
     * productId and unitCount are sent as longs; every other param is sent as a String.
     */
    public void setProductId(long productId) {
        this.productId = productId;
        addParam("product_id", productId);
    }

    public String getThreadId() {
        return this.threadId;
    }

    public void setThreadId(String threadId) {
        this.threadId = threadId;
        addParam(THREAD_ID, threadId);
    }

    public String getDeliveryAddressId() {
        return this.deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
        addParam("address_id", deliveryAddressId);
    }

    public String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
        addParam("delivery_address", deliveryAddress);
    }

    public String getDeliveryName() {
        return this.deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
        addParam("delivery_name", deliveryName);
    }

    public String getBuyerPhone() {
        return this.buyerPhone;
    }

    public void setBuyerPhone(String buyerPhone) {
        this.buyerPhone = buyerPhone;
        addParam("buyer_phone", buyerPhone);
    }

    public String getBuyerName() {
        return this.buyerName;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
        addParam("buyer_name", buyerName);
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
        addParam(ZIP_CODE, zipCode);
    }

    public long getUnitCount() {
        return this.unitCount;
    }

    public void setUnitCount(long unitCount) {
        this.unitCount = unitCount;
        addParam("unit_count", unitCount);
    }

    public String getOrderMsg() {
        return this.orderMsg;
    }

    public void setOrderMsg(String orderMsg) {
        this.orderMsg = orderMsg;
        addParam("order_msg", orderMsg);
    }
}
