/*
 * Sends the address form's requests through the owning activity and loads the region tree.
 * registerTask must run before any request so that the framework knows the paths and reply
 * classes. Replies to save, delete and set-default go to whatever listeners the activity
 * registered, while loadProvinceList installs its own one-shot listener and reports through its
 * callback. Regions come from the cache first; only a miss or a copy that cannot be parsed leads
 * to a server call, and only a reply with no errors is written back to the cache.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.base.LoadDataCallback;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.adp.framework.message.HttpResponsedMessage;
import com.baidu.adp.lib.cache.DataCache;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.cache.CacheManager;
import com.baidu.tieba.ecomm.data.ProvinceListData;
import com.baidu.tieba.ecomm.message.AddressDeleteResponseMessage;
import com.baidu.tieba.ecomm.message.AddressListResponseMessage;
import com.baidu.tieba.ecomm.message.ProvinceListResponseMessage;

import org.json.JSONObject;

/**
 * The address form's server work: save (1003108: add, or change when it has an id), delete
 * (1003109), make default (1003110), and the region list (1003106), kept in the shop cache under
 * the key the form gives once it has come.
 */
public class EditAddressModel {
    public static final int CMD_SAVE = 1003108;
    public static final int CMD_DELETE = 1003109;
    public static final int CMD_SET_DEFAULT = 1003110;
    public static final int CMD_PROVINCE_LIST = 1003106;
    /**
     * All sends, and the listener for the region list, go through this activity.
     */
    private final BaseActivity<?> mActivity;

    public EditAddressModel(BaseActivity<?> activity) {
        this.mActivity = activity;
    }

    public void registerTask() {
        EcommModel.registerTask(CMD_SAVE, "c/c/encourage/ecomm/address/save", AddressListResponseMessage.class);
        EcommModel.registerTask(CMD_DELETE, "c/c/encourage/ecomm/address/delete", AddressDeleteResponseMessage.class);
        EcommModel.registerTask(CMD_SET_DEFAULT, "c/c/encourage/ecomm/address/setDefault", AddressListResponseMessage.class);
        EcommModel.registerTask(CMD_PROVINCE_LIST, "c/e/ecomm/address/provinceList", ProvinceListResponseMessage.class);
    }

    /** The regions from the cache, else from the server (then cached); null to the callback when none came. */
    public void loadProvinceList(String cacheKey, LoadDataCallback callback) {
        DataCache cache = CacheManager.getInstance().getCache("tb.ecomm");
        // The cache answers through this callback, so the rest of the method runs when the lookup
        // completes, not when loadProvinceList returns.
        cache.get(cacheKey, (key, value) -> {
            if (value != null) {
                try {
                    ProvinceListData data = new ProvinceListData();
                    data.parserJson(new JSONObject(value));
                    callback.onLoaded(data);
                    // Returning here keeps a cache hit from also sending a request.
                    return;
                } catch (Exception e) {
                    // A damaged copy is fetched again.
                }
            }
            // The listener is registered before the request is sent, so the reply cannot arrive
            // with no listener in place.
            this.mActivity.registerListener(new HttpMessageListener(CMD_PROVINCE_LIST, true) {
                @Override
                public void onMessage(HttpResponsedMessage message) {
                    // Unregistering first makes the listener one-shot; each cache miss adds a new
                    // one.
                    MessageManager.getInstance().unRegisterListener(this);
                    ProvinceListResponseMessage reply = (ProvinceListResponseMessage) message;
                    // Both the transport error and the server's error code must be zero; otherwise
                    // the cache is left unchanged and the callback gets null.
                    boolean ok = reply.getError() == 0 && reply.getErrCode() == 0;
                    if (ok) {
                        // Caches the raw result text, which the cache branch above parses with
                        // ProvinceListData on the next load.
                        cache.put(cacheKey, reply.getResultString());
                    }
                    callback.onLoaded(ok ? reply.getData() : null);
                }
            });
            this.mActivity.sendMessage(new HttpMessage(CMD_PROVINCE_LIST));
        });
    }

    /** Saves the address (a new one when addressId is empty). */
    public void saveAddress(String addressId, String name, String phoneNum, String province, String city, String county, String street,
                            String cityCode, String address, String zipCode, boolean isDefault) {
        HttpMessage message = new HttpMessage(CMD_SAVE);
        message.addParam("address_id", addressId);
        message.addParam("name", name);
        message.addParam("phone_num", phoneNum);
        message.addParam("province", province);
        message.addParam("city", city);
        message.addParam("county", county);
        message.addParam("street", street);
        message.addParam("city_code", cityCode);
        message.addParam("address", address);
        message.addParam("zip_code", zipCode);
        // The server takes the default flag as 1 or 0, not as a boolean.
        message.addParam("is_default", isDefault ? 1 : 0);
        this.mActivity.sendMessage(message);
    }

    public void deleteAddress(String addressId) {
        HttpMessage message = new HttpMessage(CMD_DELETE);
        message.addParam("address_id", addressId);
        this.mActivity.sendMessage(message);
    }

    public void setDefaultAddress(String addressId) {
        HttpMessage message = new HttpMessage(CMD_SET_DEFAULT);
        message.addParam("address_id", addressId);
        this.mActivity.sendMessage(message);
    }
}
