/*
 * Holds one shop window product as a list item, with a getter and setter per field and nothing
 * derived.
 */
package com.baidu.tieba.person.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypedListItem;

/**
 * One product of a person page's shop window. Prices are in cents.
 */
public class PersonEcommProductItem implements TypedListItem {
    /**
     * One id shared by every instance, so all product items go to the same row adapter.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    private long productId;
    /**
     * Kept as an int as given, and not read by the window row.
     */
    private int isDisplay;
    private int sales;
    /**
     * Held as a long. The window row does not show it.
     */
    private long shipFee;
    private String imageUrl;
    private int stock;
    /**
     * In cents. The window row divides it by 100 before formatting.
     */
    private long unitPrice;
    /**
     * Shown with the price on the product's line.
     */
    private String title;
    private String intro;
    /**
     * Set separately from the window's own self flag.
     */
    private boolean isSelf;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    /**
     * Product id passed to the detail page when the line is tapped.
     */
    public long getProductId() { return this.productId; }
    public void setProductId(long productId) { this.productId = productId; }
    public int getIsDisplay() { return this.isDisplay; }
    public void setIsDisplay(int isDisplay) { this.isDisplay = isDisplay; }
    public int getSales() { return this.sales; }
    public void setSales(int sales) { this.sales = sales; }
    public long getShipFee() { return this.shipFee; }
    public void setShipFee(long shipFee) { this.shipFee = shipFee; }
    public String getImageUrl() { return this.imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getStock() { return this.stock; }
    public void setStock(int stock) { this.stock = stock; }
    /**
     * A price of 1999 reads 19.99 on screen.
     */
    public long getUnitPrice() { return this.unitPrice; }
    public void setUnitPrice(long unitPrice) { this.unitPrice = unitPrice; }
    public String getTitle() { return this.title; }
    public void setTitle(String title) { this.title = title; }
    public String getIntro() { return this.intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public boolean isSelf() { return this.isSelf; }
    public void setIsSelf(boolean isSelf) { this.isSelf = isSelf; }
}
