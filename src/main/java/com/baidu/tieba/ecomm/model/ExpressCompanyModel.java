package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.BdBaseModel;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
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
public class ExpressCompanyModel extends BdBaseModel<ExpressEditActivity> {
    public static final int CMD = 1003167;
    private static final Map<String, List<ExpressItem>> sCache = new HashMap<>();

    public interface Callback {
        /** The companies the number may belong to, best first; null when the query failed. */
        void onCompanies(List<ExpressItem> companies, String errorString);
    }

    private Callback callback;

    public ExpressCompanyModel(ExpressEditActivity activity) {
        super(activity.getPageContext());
        ShopTask.register(CMD, "c/e/ecomm/express/guess", ExpressGuessResponseMessage.class);
        registerListener(new HttpMessageListener(CMD, true) {
            @Override
            public void onMessage(HttpResponsedMessage message) {
                if (message instanceof ExpressGuessResponseMessage && ExpressCompanyModel.this.callback != null) {
                    ExpressGuessData data = ((ExpressGuessResponseMessage) message).getExpressGuessList();
                    if (data != null) {
                        sCache.put(String.valueOf(((HttpMessage) message.getOrginalMessage()).getParams().get("delivery_no")), data.getList());
                    }
                    ExpressCompanyModel.this.callback.onCompanies(data == null ? null : data.getList(), message.getErrorString());
                }
            }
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

    /** Drops the answer still on its way; its callback is not called. */
    public void cancel() {
        this.callback = null;
        cancelMessage();
    }

    @Override
    protected boolean LoadData() {
        return false;
    }

    @Override
    public boolean cancelLoadData() {
        cancel();
        return true;
    }
}
