package com.baidu.tieba.ecomm.data;

import android.text.TextUtils;

import com.baidu.adp.lib.orm.json.model.base.JsonObjectParser;
import com.baidu.tbadk.core.data.EcommIdentForum;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * Seller profile plus the list of forums the seller is identified in. The address sits three
 * levels deep: seller, then addr, then shop_address, then address.
 */
public class SellerPersonInfo extends JsonObjectParser implements Serializable {
    private List<EcommIdentForum> ident_forum;
    private SellInfo seller;

    public List<EcommIdentForum> getIdent_forum() {
        return this.ident_forum;
    }

    public void setIdent_forum(List<EcommIdentForum> ident_forum) {
        this.ident_forum = ident_forum;
    }

    public SellInfo getSeller() {
        return this.seller;
    }

    public void setSeller(SellInfo seller) {
        this.seller = seller;
    }

    /**
     * True when there is no seller, no addr, or no address text. TextUtils.isEmpty treats both
     * null and "" as empty.
     */
    public boolean isAddressEmpty() {
        if (this.seller == null || this.seller.getAddr() == null || this.seller.getAddr().getShop_address() == null || TextUtils.isEmpty(this.seller.getAddr().getShop_address().getAddress())) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when seller or addr is missing. Otherwise it returns shop_address as stored,
     * which may itself be null.
     */
    public ShopAddress getAddr() {
        if (this.seller != null && this.seller.getAddr() != null) {
            return this.seller.getAddr().getShop_address();
        }
        return null;
    }

    /**
     * Returns null for null input. After mapping, initShowRes() runs on every identified forum, so
     * callers get forums already prepared. A null forum list is left as null.
     */
    public static SellerPersonInfo parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        SellerPersonInfo info = (SellerPersonInfo) objectWithJson(jsonObject, SellerPersonInfo.class);
        if (info.getIdent_forum() != null) {
            for (EcommIdentForum forum : info.getIdent_forum()) {
                forum.initShowRes();
            }
        }
        return info;
    }

    /**
     * Seller counters and status, with the nested address wrapper.
     */
    public static class SellInfo extends JsonObjectParser implements Serializable {
        private Address addr;
        private int forum_thread_num;
        private int identify_forum_num;
        private int product_img_num;
        private int product_num;
        private int status;
        private long thread_expire_time;

        public long getThread_expire_time() {
            return this.thread_expire_time;
        }

        public void setThread_expire_time(long thread_expire_time) {
            this.thread_expire_time = thread_expire_time;
        }

        public int getIdentify_forum_num() {
            return this.identify_forum_num;
        }

        public void setIdentify_forum_num(int identify_forum_num) {
            this.identify_forum_num = identify_forum_num;
        }

        public int getForum_thread_num() {
            return this.forum_thread_num;
        }

        public void setForum_thread_num(int forum_thread_num) {
            this.forum_thread_num = forum_thread_num;
        }

        public int getProduct_num() {
            return this.product_num;
        }

        public void setProduct_num(int product_num) {
            this.product_num = product_num;
        }

        public int getProduct_img_num() {
            return this.product_img_num;
        }

        public void setProduct_img_num(int product_img_num) {
            this.product_img_num = product_img_num;
        }

        public int getStatus() {
            return this.status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Address getAddr() {
            return this.addr;
        }

        public void setAddr(Address addr) {
            this.addr = addr;
        }
    }

    /**
     * Extra layer that holds shop_address one level below addr. Unlike the other fields,
     * shop_address is package-private.
     */
    public static class Address extends JsonObjectParser implements Serializable {
        ShopAddress shop_address;

        public ShopAddress getShop_address() {
            return this.shop_address;
        }

        public void setShop_address(ShopAddress shop_address) {
            this.shop_address = shop_address;
        }
    }

    public static class ShopAddress extends JsonObjectParser implements Serializable {
        private String address;
        private int city_code;
        private int id;

        public int getId() {
            return this.id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAddress() {
            return this.address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getCity_code() {
            return this.city_code;
        }

        public void setCity_code(int city_code) {
            this.city_code = city_code;
        }

        /**
         * Reads the fields from the nested "shop_address" object, not from jsonObject itself.
         * Returns null for null input. Missing keys fall back to the opt defaults: "" for address
         * and 0 for id and city_code.
         */
        public static ShopAddress parse(JSONObject jsonObject) {
            if (jsonObject == null) {
                return null;
            }
            JSONObject shopAddressJson = jsonObject.optJSONObject("shop_address");
            if (shopAddressJson == null) {
                shopAddressJson = new JSONObject();
            }
            ShopAddress info = new ShopAddress();
            info.address = shopAddressJson.optString("address");
            info.id = shopAddressJson.optInt("id");
            info.city_code = shopAddressJson.optInt("city_code");
            return info;
        }
    }
}
