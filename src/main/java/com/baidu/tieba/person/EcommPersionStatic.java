/*
 * Builds and updates the display-window section of a person page, all through one shared
 * PersonEcommContext. buildWindowData turns the server's window list into product items, appends
 * the result to dataList and keeps it in windowData. updateWindowProduct later swaps that product
 * list based on a tagged message, so it relies on buildWindowData having run. addWindowAdapter
 * makes sure one adapter for the window type is present. The static block registers a listener and
 * dispatches a message once, when the class loads.
 */
package com.baidu.tieba.person;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.widget.ListView.TypeAdapter;
import com.baidu.adp.widget.ListView.TypedListItem;
import com.baidu.tbadk.core.data.ProductData;
import com.baidu.tieba.person.adapter.PersonEcommItem;
import com.baidu.tieba.person.data.PersonEcommContext;
import com.baidu.tieba.person.data.PersonEcommProductItem;
import com.baidu.tieba.person.data.PersonEcommWindowData;

import java.util.ArrayList;

import tbclient.DisplayWindowInfo;

public class EcommPersionStatic {
    /**
     * The adapter is built up front but added only when no existing adapter reports
     * PersonEcommWindowData.TYPE, so repeated calls add at most one.
     */
    public static void addWindowAdapter(PersonEcommContext context) {
        boolean isContained = false;
        TypeAdapter item = new PersonEcommItem(context.pageContext, PersonEcommWindowData.TYPE);
        for (TypeAdapter adapter : context.adapters) {
            if (adapter.getType() == PersonEcommWindowData.TYPE) {
                isContained = true;
            }
        }
        if (!isContained) {
            context.adapters.add(item);
        }
    }

    /**
     * Expects the message data to be a TaggedMessageData and windowData to be a
     * PersonEcommWindowData. Tag 18 replaces the list with the single product, tag 19 empties it,
     * and any other tag leaves it as is.
     */
    public static void updateWindowProduct(PersonEcommContext context) {
        com.baidu.tbadk.coreExtra.message.TaggedMessageData event = (com.baidu.tbadk.coreExtra.message.TaggedMessageData) context.message.getData();
        if (event.tag == 18) {
            ProductData product = (ProductData) event.data;
            ArrayList<TypedListItem> items = new ArrayList<>();
            PersonEcommProductItem data = new PersonEcommProductItem();
            data.setProductId(product.id);
            data.setIsDisplay(product.isDisplay ? 1 : 0);
            data.setSales(product.sales);
            // The fee and price are in yuan on the product and in cents on the window's items.
            data.setShipFee(Math.round(product.shipFee * 100));
            data.setImageUrl(product.images.get(0).smallPic);
            data.setStock(product.stock);
            // Rounding absorbs floating error. For example, 19.99 × 100 in double is just under
            // 1999 and rounds to 1999 rather than truncating to 1998.
            data.setUnitPrice(Math.round(product.unitPrice * 100));
            data.setTitle(product.title);
            data.setIntro(product.info);
            data.setIsSelf(context.isSelf);
            items.add(data);
            ((PersonEcommWindowData) context.windowData).setProductList(items);
        } else if (event.tag == 19) {
            ArrayList<TypedListItem> items = new ArrayList<>();
            ((PersonEcommWindowData) context.windowData).setProductList(items);
        }
    }

    /**
     * Copies each DisplayWindowInfo in list order. Unlike updateWindowProduct, ship fee and unit
     * price are passed through unconverted.
     */
    public static void buildWindowData(PersonEcommContext context) {
        PersonEcommWindowData data = new PersonEcommWindowData();
        data.setSelf(context.isSelf);
        data.setUserId(context.mUserData.getUserId());
        data.setSex(context.mUserData.getSex());
        data.setTotal(context.window.total);
        ArrayList<TypedListItem> items = new ArrayList<>();
        for (int i = 0; i < context.window.list.size(); i++) {
            DisplayWindowInfo windowInfo = context.window.list.get(i);
            PersonEcommProductItem product = new PersonEcommProductItem();
            product.setProductId(windowInfo.product_id);
            product.setIsDisplay(windowInfo.is_display);
            product.setSales(windowInfo.sales);
            product.setShipFee(windowInfo.ship_fee);
            product.setImageUrl(windowInfo.img.small_pic);
            product.setStock(windowInfo.stock);
            product.setUnitPrice(windowInfo.unit_price);
            product.setTitle(windowInfo.title);
            product.setIntro(windowInfo.intro);
            product.setIsSelf(context.isSelf);
            items.add(product);
        }
        data.setProductList(items);
        // The data is appended to dataList only when one exists, but it is always kept in
        // windowData so updateWindowProduct can later replace its products.
        if (context.dataList != null) {
            context.dataList.add(data);
        }
        context.windowData = data;
    }

    static {
        // Registers on id 2016472, the same id PbEcommStatic uses for its product listener, then
        // dispatches a bare response with id 2016478.
        PersonEcommListener listener = new PersonEcommListener(2016472);
        MessageManager.getInstance().registerListener(listener);
        CustomResponsedMessage statMessage = new CustomResponsedMessage(2016478);
        MessageManager.getInstance().dispatchResponsedMessage(statMessage);
    }
}
