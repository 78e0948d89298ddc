/*
 * Builds ProductCategory objects from the category reply by writing their fields directly, and
 * refills its single list on every parse.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The product categories ("category_list"): id, name, level, description, enabled flag, status. */
public class ProductCategoryListData {
    private final List<ProductCategory> categoryList = new ArrayList<>();

    public void parserJson(JSONObject json) {
        // Cleared first; a null json or a missing category_list leaves the list empty.
        this.categoryList.clear();
        JSONArray array = json == null ? null : json.optJSONArray("category_list");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                ProductCategory category = new ProductCategory();
                category.categoryId = item.optLong("category_id");
                category.categoryName = item.optString("category_name");
                category.level = item.optInt("level");
                category.description = item.optString("description");
                // Unlike the other fields, is_enabled defaults to 1, so a category without the key
                // counts as enabled; only an explicit value other than 1 disables it.
                category.isEnabled = item.optInt("is_enabled", 1) == 1;
                // Defaults to 0 when the key is absent.
                category.status = item.optInt("status");
                // remark is also read, and comes back as empty text when it is missing.
                category.remark = item.optString("remark");
                this.categoryList.add(category);
            }
        }
    }

    /**
     * Returns the live list, which the next parserJson call clears.
     */
    public List<ProductCategory> getCategoryList() {
        return this.categoryList;
    }
}
