/*
 * Loads the categories that need a qualification and hands them to the callback given with the
 * request. The listener turns a transport error, a server error code or a missing result into an
 * error call with null categories. Otherwise it parses ident_cate into ProductCategory objects,
 * each with its certify info and licence list. A failure to parse the result text is reported as
 * error -1 with the exception's message.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.data.ProductCategory;
import com.baidu.tieba.ecomm.data.ProductCertifyInfo;
import com.baidu.tieba.ecomm.message.EcommProductCategroyListResponseMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories that need a qualification ("ident_cate", 1003194), each with the certificate it
 * asks for, its licences and the signed-in seller's state in it (status, remark).
 */
public class ProductCertificationModel extends EcommRequestModel<ProductCertificationModel.Callback> {
    public static final String CATEGORY_LIST = "c/e/ecomm/qualification/categoryList";

    /** Hears the list: 0 and the categories, or the error and its message. */
    public interface Callback {
        void onLoaded(int errorNo, String errorMsg, List<ProductCategory> categories);
    }

    public ProductCertificationModel(BaseActivity<?> activity) {
        super(activity.getUniqueId());
        listen(1003194, CATEGORY_LIST, EcommProductCategroyListResponseMessage.class, (callback, reply) -> {
            if (reply.getError() != 0 || reply.getErrCode() != 0 || reply.getResultString() == null) {
                // Worked case: error 0 with errCode 5 reports -1, because the transport error is
                // zero and the server code is not passed on; error 3 reports 3.
                callback.onLoaded(reply.getError() != 0 ? reply.getError() : -1, reply.getErrorString(), null);
                return;
            }
            try {
                // A missing ident_cate array gives an empty list rather than null, because parse
                // then returns an empty list.
                callback.onLoaded(0, "", parse(new JSONObject(reply.getResultString()).optJSONArray("ident_cate")));
            } catch (JSONException e) {
                callback.onLoaded(-1, e.getMessage(), null);
            }
        });
    }

    public void requestCategoryList(Callback callback) {
        // A new request replaces the stored callback, so only the latest caller hears the reply.
        send(new HttpMessage(1003194), callback);
    }

    private static List<ProductCategory> parse(JSONArray array) {
        List<ProductCategory> categories = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // Entries that are not objects are skipped, so the result can be shorter than the
            // array.
            if (item == null) {
                continue;
            }
            ProductCategory category = new ProductCategory();
            category.categoryId = item.optLong("category_id");
            category.categoryName = item.optString("category_name");
            category.description = item.optString("description");
            // Every category from this list is marked enabled, whatever the reply says.
            category.isEnabled = true;
            category.status = item.optInt("status");
            category.remark = item.optString("remark");
            category.setCertifyInfo(new ProductCertifyInfo(item.optString("certify_name"), item.optString("certify_code")));
            // A fresh list is made for each category, so a category with no licences gets an empty
            // list rather than null.
            category.licenses = new ArrayList<>();
            JSONArray licenses = item.optJSONArray("licenses");
            for (int j = 0; licenses != null && j < licenses.length(); j++) {
                JSONObject license = licenses.optJSONObject(j);
                ProductCategory.License entry = new ProductCategory.License();
                entry.setLiceTitle(license.optString("lice_title"));
                entry.setLiceNo(license.optString("lice_no"));
                entry.setLiceUrl(license.optString("lice_url"));
                entry.setLiceDate(license.optString("lice_date"));
                entry.setLiceRemark(license.optString("lice_remark"));
                category.licenses.add(entry);
            }
            categories.add(category);
        }
        return categories;
    }
}
