package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;
import com.baidu.tieba.ecomm.data.ExpressGuessData;
import com.baidu.tieba.ecomm.data.ExpressItem;
import com.baidu.tieba.ecomm.message.ExpressGuessResponseMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Guesses the express company of a waybill number from the server. Guesses are kept by number
 * until clearCache, so asking again for a number answers at once.
 */
public class ExpressCompanyModel extends EcommRequestModel<ExpressCompanyModel.Callback> {
    public static final int CMD = 1003167;
    private static final Map<String, List<ExpressItem>> sCache = new HashMap<>();

    public interface Callback {
        /** The companies the number may belong to, best first; null when the query failed. */
        void onCompanies(List<ExpressItem> companies, String errorString);
    }

    public ExpressCompanyModel(ExpressEditActivity activity) {
        super(activity.getUniqueId());
        listen(CMD, "c/e/ecomm/express/guess", ExpressGuessResponseMessage.class, (callback, message) -> {
            ExpressGuessData data = message.getExpressGuessData();
            if (data != null) {
                sCache.put(String.valueOf(((HttpMessage) message.getOrginalMessage()).getParams().get("delivery_no")), data.getList());
            }
            callback.onCompanies(data == null ? null : data.getList(), message.getErrorString());
        });
    }

    public void queryCompany(String deliveryNo, Callback callback) {
        this.callback = callback;
        if (sCache.containsKey(deliveryNo)) {
            callback.onCompanies(sCache.get(deliveryNo), null);
            return;
        }
        HttpMessage message = new HttpMessage(CMD);
        message.addParam("delivery_no", deliveryNo);
        sendMessage(message);
    }

    public static void clearCache() {
        sCache.clear();
    }
}
