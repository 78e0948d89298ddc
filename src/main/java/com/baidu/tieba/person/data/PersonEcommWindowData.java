/*
 * Holds a person page's shop window row as a list item: whose it is, its product count and the
 * products shown.
 */
package com.baidu.tieba.person.data;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.widget.ListView.TypedListItem;

import java.util.List;

/**
 * The shop window row of a person page: whose it is, how many products it has and the ones shown.
 */
public class PersonEcommWindowData implements TypedListItem {
    /**
     * One id shared by every instance, so the window row goes to its own row adapter.
     */
    public static final BdUniqueId TYPE = BdUniqueId.gen();
    /**
     * Picks the title string and whether a tap opens the own window or another user's list.
     */
    private boolean self;
    /**
     * Passed, with sex, to the other user's product list.
     */
    private String userId;
    private int sex;
    /**
     * Printed in the title as is. It is not derived from productList.
     */
    private int total;
    /**
     * May be null. The row then draws no product lines.
     */
    private List<TypedListItem> productList;

    @Override
    public BdUniqueId getType() {
        return TYPE;
    }

    public boolean isSelf() { return this.self; }
    public void setSelf(boolean self) { this.self = self; }
    public String getUserId() { return this.userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public int getSex() { return this.sex; }
    public void setSex(int sex) { this.sex = sex; }
    public int getTotal() { return this.total; }
    public void setTotal(int total) { this.total = total; }
    /**
     * Returned as is, so changes to the list show on the next fill.
     */
    public List<TypedListItem> getProductList() { return this.productList; }
    public void setProductList(List<TypedListItem> productList) { this.productList = productList; }
}
