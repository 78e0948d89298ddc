package com.baidu.tbadk.pay;

import java.io.Serializable;

/**
 * What the wallet is asked to pay: the kind of payment (5 a shop order, 6 a product
 * qualification's deposit), the order id or the category id, the amount in yuan, whether the
 * payer wants the result back and whether the wallet was opened from a web page.
 */
public class PayConfig implements Serializable {
    private final int mPayType;
    private String mOrderId;
    private long mCategoryId;
    private float mAmount;
    private final boolean mNeedResult;
    private boolean mFromWeb;

    public PayConfig(int payType, long categoryId, boolean needResult) {
        this.mPayType = payType;
        this.mCategoryId = categoryId;
        this.mNeedResult = needResult;
    }

    public PayConfig(int payType, String orderId, float amount, boolean needResult, boolean fromWeb) {
        this.mPayType = payType;
        this.mOrderId = orderId;
        this.mAmount = amount;
        this.mNeedResult = needResult;
        this.mFromWeb = fromWeb;
    }

    public int getPayType() {
        return this.mPayType;
    }

    public String getOrderId() {
        return this.mOrderId;
    }

    public long getCategoryId() {
        return this.mCategoryId;
    }

    public float getAmount() {
        return this.mAmount;
    }
}
