/*
 * Holds one order read from an order_info object. parseData writes all fields except the tracking
 * list, which only setDeliveryInfolist fills. The getters return the stored values unchanged.
 * OrderListData calls parseData once per order and passes the same server time each time, so all
 * orders on one page measure against the same server clock.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One order as the order detail shows it. State: 0 unpaid, 1 paid (waiting to ship), 2 closed,
 * 3 shipped, 4 done; the refund sub-state refines it (1 asked, 2 refused, 3 return to send,
 * 4 returned, 5 refunded, 6 closed). Prices are in yuan; the server's times come in seconds and
 * are kept in milliseconds; serverTimeOffset is the server's clock minus this device's.
 */
public class EcommOrderData {
    private String orderId;
    /**
     * Read as a number, unlike the textual orderId; a missing key gives 0.
     */
    private long walletOrderId;
    private int state;
    private int refundState;
    private int orderFlag;
    private long productId;
    private long threadId;
    private String forumName;
    private String productName;
    private String productImageUrl;
    /**
     * Money is read as a double and narrowed to float; a missing key gives 0 through the explicit
     * default.
     */
    private float productPrice;
    private int productNum;
    private float shipFee;
    private float totalPrice;
    private float disbursements;
    private String orderMsg;
    private String deliveryName;
    private String deliveryAddress;
    private String buyerId;
    private String buyerName;
    private String buyerPhone;
    private String buyerPortrait;
    private String sellerId;
    private String sellerName;
    private String sellerPhone;
    private String sellerPortrait;
    private String closeReason;
    /**
     * Stored in epoch milliseconds after parsing; a missing time stays 0 rather than becoming a
     * real date.
     */
    private long createTime;
    private long closeTime;
    private long autoReceiveTime;
    private long refundAutoTime;
    private long refundDeliveryDeadline;
    /**
     * Positive when the server's clock is ahead. Example: serverTime 1,000,500 against a device
     * clock of 1,000,000 gives 500, and adding 500 to the device clock estimates the server's
     * current time.
     */
    private long serverTimeOffset;
    /**
     * Null until setDeliveryInfolist is called; parseData never touches it.
     */
    private ArrayList<DeliveryInfo> deliveryInfolist;

    /** Reads the order_info object; serverTime is the server's clock in milliseconds. */
    public void parseData(JSONObject json, long serverTime) {
        // json must not be null. Each opt call falls back to 0, an empty string or the given
        // default when a key is absent.
        this.orderId = json.optString("order_id");
        this.walletOrderId = json.optLong("wallet_order_id");
        this.state = json.optInt("state");
        this.refundState = json.optInt("refund_state");
        this.orderFlag = json.optInt("order_flag");
        this.productId = json.optLong("product_id");
        this.threadId = json.optLong("thread_id");
        this.forumName = json.optString("forum_name");
        this.productName = json.optString("product_name");
        this.productImageUrl = json.optString("product_image");
        this.productPrice = (float) json.optDouble("product_price", 0);
        this.productNum = json.optInt("product_num");
        this.shipFee = (float) json.optDouble("ship_fee", 0);
        this.totalPrice = (float) json.optDouble("total_price", 0);
        this.disbursements = (float) json.optDouble("disbursements", 0);
        this.orderMsg = json.optString("order_msg");
        this.deliveryName = json.optString("delivery_name");
        this.deliveryAddress = json.optString("delivery_address");
        this.buyerId = json.optString("buyer_id");
        this.buyerName = json.optString("buyer_name");
        this.buyerPhone = json.optString("buyer_phone");
        this.buyerPortrait = json.optString("buyer_portrait");
        this.sellerId = json.optString("seller_id");
        this.sellerName = json.optString("seller_name");
        this.sellerPhone = json.optString("seller_phone");
        this.sellerPortrait = json.optString("seller_portrait");
        this.closeReason = json.optString("close_reason");
        // Seconds become milliseconds by multiplying by 1000: 1,700,000,000 becomes
        // 1,700,000,000,000, which fits easily in a long.
        this.createTime = json.optLong("create_time") * 1000;
        this.closeTime = json.optLong("close_time") * 1000;
        // The automatic-receive and refund times use the same conversion, so a zero in the reply
        // stays zero.
        this.autoReceiveTime = json.optLong("auto_receive_time") * 1000;
        this.refundAutoTime = json.optLong("refund_auto_time") * 1000;
        this.refundDeliveryDeadline = json.optLong("refund_delivery_deadline") * 1000;
        // Measured at parse time, so the offset also includes the delay between the server
        // stamping the reply and this line running.
        this.serverTimeOffset = serverTime - System.currentTimeMillis();
    }

    public String getOrderId() {
        return this.orderId;
    }

    public long getWalletOrderId() {
        return this.walletOrderId;
    }

    public int getState() {
        return this.state;
    }

    public int getRefundState() {
        return this.refundState;
    }

    public int getOrderFlag() {
        return this.orderFlag;
    }

    public long getProductId() {
        return this.productId;
    }

    public long getThreadId() {
        return this.threadId;
    }

    public String getForumName() {
        return this.forumName;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductImageUrl() {
        return this.productImageUrl;
    }

    public float getProductPrice() {
        return this.productPrice;
    }

    public int getProductNum() {
        return this.productNum;
    }

    public float getShipFee() {
        return this.shipFee;
    }

    public float getTotalPrice() {
        return this.totalPrice;
    }

    public float getDisbursements() {
        return this.disbursements;
    }

    public String getOrderMsg() {
        return this.orderMsg;
    }

    public String getDeliveryName() {
        return this.deliveryName;
    }

    public String getDeliveryAddress() {
        return this.deliveryAddress;
    }

    public String getBuyerId() {
        return this.buyerId;
    }

    public String getBuyerName() {
        return this.buyerName;
    }

    public String getBuyerPhone() {
        return this.buyerPhone;
    }

    public String getBuyerPortrait() {
        return this.buyerPortrait;
    }

    public String getSellerId() {
        return this.sellerId;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public String getSellerPhone() {
        return this.sellerPhone;
    }

    public String getSellerPortrait() {
        return this.sellerPortrait;
    }

    public String getCloseReason() {
        return this.closeReason;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getCloseTime() {
        return this.closeTime;
    }

    public long getAutoReceiveTime() {
        return this.autoReceiveTime;
    }

    public long getRefundAutoTime() {
        return this.refundAutoTime;
    }

    public long getRefundDeliveryDeadline() {
        return this.refundDeliveryDeadline;
    }

    /**
     * The offset fixed by the last parseData call, or 0 if nothing has been parsed yet.
     */
    public long getServerTimeOffset() {
        return this.serverTimeOffset;
    }

    public ArrayList<DeliveryInfo> getDeliveryInfolist() {
        return this.deliveryInfolist;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getDeliveryInfolist.
     */
    public void setDeliveryInfolist(ArrayList<DeliveryInfo> deliveryInfolist) {
        this.deliveryInfolist = deliveryInfolist;
    }
}
