package com.baidu.tieba.ecomm.controller;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;
import com.baidu.tieba.ecomm.message.ResponseGetCommodityInfoMessage;
import com.baidu.tieba.ecomm.message.ResponseSubmitCommodityInfoMessage;
import com.baidu.tieba.ecomm.model.EcommModel;

/**
 * The product form's server side: the product being edited (id, and type 0 new, 1 edit off shelf,
 * 2 edit on shelf), the photos chosen for it, the categories to pick from (1003135), reading the
 * product (1003134) and saving it (1003133). Prices go in cents; the page hears the replies.
 */
public class CommodityController {
    public static final int MAX_IMAGES = 9;
    private final BaseActivity<?> activity;
    private final WriteImagesInfo writeImagesInfo = new WriteImagesInfo(MAX_IMAGES);
    private long productId;
    private int type;

    public CommodityController(BaseActivity<?> activity) {
        this.activity = activity;
    }

    public long getProductId() {
        return this.productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WriteImagesInfo getWriteImagesInfo() {
        return this.writeImagesInfo;
    }

    public void registerTasks() {
        EcommModel.registerTask(1003133, "c/c/encourage/ecomm/saveProduct", ResponseSubmitCommodityInfoMessage.class);
        EcommModel.registerTask(1003134, "c/e/ecomm/getProduct", ResponseGetCommodityInfoMessage.class);
        EcommModel.registerTask(1003135, "c/e/ecomm/getCategoryList", EcommProductCategroyListResponseMessage.class);
    }

    /** A new product starts from the categories it may be filed under. */
    public void requestDefaultData() {
        this.activity.sendMessage(new HttpMessage(1003135));
    }

    public void requestProduct(long productId) {
        HttpMessage message = new HttpMessage(1003134);
        message.addParam("product_id", productId);
        this.activity.sendMessage(message);
        requestDefaultData();
    }

    /** An on-shelf product changes its price, stock and postage only. */
    public void updateProduct(String productId, String price, String stock, String postage) {
        HttpMessage message = new HttpMessage(1003133);
        message.addParam("product_id", productId);
        message.addParam("unit_price", price);
        message.addParam("stock", stock);
        message.addParam("ship_fee", postage);
        this.activity.sendMessage(message);
    }

    /** Saves a new product (id 0) or an off-shelf one with all its fields. */
    public void publishProduct(String productId, String title, String description, String[] imageIds, String price,
                               String stock, String postage, String categoryId) {
        HttpMessage message = new HttpMessage(1003133);
        message.addParam("product_id", productId);
        message.addParam("title", title);
        message.addParam("info", description);
        message.addParam("pic_ids", imageIds == null ? "" : String.join(",", imageIds));
        message.addParam("unit_price", price);
        message.addParam("stock", stock);
        message.addParam("ship_fee", postage);
        message.addParam("category_id", categoryId);
        this.activity.sendMessage(message);
    }
}
