package com.baidu.tbadk.core.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A product of a seller's shop as the server sends it: id, title, description, prices in yuan,
 * stock, sales, whether it is on show, and its pictures. isSelected is the list's own tick.
 */
public class ProductData implements Serializable {
    /** status: on shelf (offered, the default) or taken off shelf by its seller. */
    public static final int STATUS_ON_SHELF = 1;
    public static final int STATUS_OFF_SHELF = 2;
    public long id;
    public String title;
    public String info;
    public float unitPrice;
    public float shipFee;
    public int stock;
    public int sales;
    public boolean isDisplay;
    public int status = STATUS_ON_SHELF;
    public long categoryId;
    public String categoryName;
    public boolean isSelected;
    public List<ProductImageData> images = new ArrayList<>();

    /** One picture of the product: the thumbnail and the full-size one. */
    public static class ProductImageData implements Serializable {
        public String smallPic;
        public String bigPic;
        public String picId;
    }

    /** Reads the product's keys; a null object leaves it empty. */
    public void parserJson(JSONObject json) {
        if (json == null) {
            return;
        }
        this.id = json.optLong("product_id");
        this.title = json.optString("title");
        this.info = json.optString("info");
        this.unitPrice = (float) json.optDouble("unit_price", 0);
        this.shipFee = (float) json.optDouble("ship_fee", 0);
        this.stock = json.optInt("stock");
        this.sales = json.optInt("sales");
        this.isDisplay = json.optInt("is_display") == 1;
        this.status = json.optInt("status", STATUS_ON_SHELF);
        this.categoryId = json.optLong("category_id");
        this.categoryName = json.optString("category_name");
        this.images = new ArrayList<>();
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject image = array.optJSONObject(i);
            if (image != null) {
                ProductImageData data = new ProductImageData();
                data.smallPic = image.optString("small_pic");
                data.bigPic = image.optString("big_pic");
                data.picId = image.optString("pic_id");
                this.images.add(data);
            }
        }
    }
}
