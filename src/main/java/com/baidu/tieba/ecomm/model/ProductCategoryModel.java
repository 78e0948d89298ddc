package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.data.ProductCategoryListData;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The product categories: fetched from the server (1003137, whose reply caches itself under
 * "tb.ecomm") or read from that cache, and the one the user chose.
 */
public class ProductCategoryModel extends EcommModel {
    public static final int CMD = 1003137;

    public interface LoadCallback {
        void onLoaded(List<ProductCategory> categories);
    }

    private final ArrayList<ProductCategory> categoryList = new ArrayList<>();
    private ProductCategory selected;

    public ProductCategoryModel() {
        super(null);
    }

    public ProductCategoryModel(BaseActivity<?> activity) {
        super(activity.getUniqueId());
    }

    public void registerTask() {
        registerTask(CMD, "c/e/ecomm/getCategoryList", EcommProductCategroyListResponseMessage.class);
    }

    public void requestCategories() {
        sendMessage(new HttpMessage(CMD));
    }

    /** Reads the categories cached under key; none when nothing was cached. */
    public void loadCategories(String key, LoadCallback callback) {
        CacheManager.getInstance().getCache("tb.ecomm").get(key, (k, value) -> {
            this.categoryList.clear();
            if (value != null) {
                try {
                    ProductCategoryListData data = new ProductCategoryListData();
                    data.parserJson(new JSONObject(value));
                    this.categoryList.addAll(data.getCategoryList());
                } catch (Exception e) {
                    // a cache that is no JSON holds no categories
                }
            }
            callback.onLoaded(this.categoryList);
        });
    }

    public ArrayList<ProductCategory> getCategoryList() {
        return this.categoryList;
    }

    public void selectCategory(ProductCategory category) {
        this.selected = category;
    }

    public ProductCategory getSelectedCategory() {
        return this.selected;
    }
}
