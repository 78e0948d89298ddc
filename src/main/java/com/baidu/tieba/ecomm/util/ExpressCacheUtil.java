package com.baidu.tieba.ecomm.util;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.cache.CacheManager;

/**
 * The express company list kept between visits (shop cache "tb.ecomm", key "express_list"), and
 * the two row types of that list: a letter header and a company.
 */
public class ExpressCacheUtil {
    public static final BdUniqueId HEADER_TYPE = BdUniqueId.gen();
    public static final BdUniqueId ITEM_TYPE = BdUniqueId.gen();
    public static final String CACHE_KEY = "express_list";

    public static void saveCache(String json) {
        CacheManager.getInstance().getCache("tb.ecomm").put(CACHE_KEY, json);
    }
}
