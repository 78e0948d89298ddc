/*
 * Decodes the product category list reply and, after dispatch, caches it for later reads. Decoding
 * runs first: it accepts any non-negative framework error, records the body's error_no and builds
 * a ProductCategoryListData. afterDispatchInBackGround relies on that state. It saves only when
 * the message succeeded, error_no was 0 and the category list is non-empty.
 */
package com.baidu.tieba.ecomm.message;

import com.baidu.adp.lib.cache.DataCache;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tbadk.message.http.JsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.data.ProductCategoryListData;

import org.json.JSONObject;

/**
 * 商品分类列表
 */

public class EcommProductCategroyListResponseMessage extends JsonHttpResponsedMessage {

    /**
     * Key under which the trimmed category JSON is stored in the "tb.ecomm" cache.
     */
    public static final String CACHE_KEY_PRODUCT_CATEGORY_LIST="cache_key_product_category_list";//缓存商品分类
    /**
     * Starts at -1, so a reply that skipped decoding never passes the error_no == 0 check after
     * dispatch.
     */
    private int errCode = -1;
    private ProductCategoryListData data;
    private String resultString;

    public EcommProductCategroyListResponseMessage(int cmd) {
        super(cmd);
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int value) {
        errCode = value;
    }

    public ProductCategoryListData getData() {
        return data;
    }

    public void setData(ProductCategoryListData value) {
        data = value;
    }

    public void setResultString(String value) {
        resultString = value;
    }

    public String getResultString() {
        return resultString;
    }

    @Override
    public void decodeLogicInBackGround(int what, JSONObject json) throws Exception {

        int statusCode = getStatusCode();
        int error = getError();

        if (statusCode == 200 && error >= 0 && json != null) {
            resultString = json.toString();
            // optInt yields 0 when error_no is missing, so an absent field counts as success.
            errCode = json.optInt("error_no");
            data = new ProductCategoryListData();
            data.parserJson(json);
        }
    }

    @Override
    public void afterDispatchInBackGround(int cmd, byte[] response) {
        if(this.isSuccess() && errCode == 0){
            ProductCategoryListData data = this.getData();
            // A missing or empty list skips caching, so an existing cache entry is kept when the
            // reply has no categories.
            if(data.getCategoryList()!=null && data.getCategoryList().size()!=0){
                try {
                    // The raw response is parsed again here and its ident_cate key is removed
                    // before storing, so that section never enters the cache.
                    String ret = parseToString(response);
                    JSONObject jsonCache=new JSONObject(ret);
                    if (jsonCache.has("ident_cate")) {
                        jsonCache.remove("ident_cate");
                    }
                    if (ret != null) {
                       DataCache cache = CacheManager.getInstance().getCache("tb.ecomm");
                        if (cache != null) {
                            cache.put(CACHE_KEY_PRODUCT_CATEGORY_LIST, jsonCache.toString());
                        }
                    }
                } catch (Exception ex) {
                    // Any parse or cache failure is only printed; the already decoded message is
                    // left as it is.
                    ex.printStackTrace();
                }
            }
        }
    }

}
