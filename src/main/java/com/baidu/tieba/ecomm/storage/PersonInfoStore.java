package com.baidu.tieba.ecomm.storage;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.cache.CacheManager;

/** The seller's own shop info kept between visits, per account (shop cache "tb.ecomm"). */
public class PersonInfoStore {
    public static final String CACHE_KEY = "seller_person_info";

    public static void saveCache(String json) {
        CacheManager.getInstance().getCache("tb.ecomm", TbadkCoreApplication.getCurrentAccount()).put(CACHE_KEY, json);
    }
}
