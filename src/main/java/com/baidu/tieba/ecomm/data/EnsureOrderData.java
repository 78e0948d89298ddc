/*
 * Parses the confirm-order reply into three nested holders that are created up front. userInfo and
 * productInfo are therefore never null, and addressInfo stays non-null unless setAddressInfo
 * replaces it. parserJson only overwrites a holder's fields when its section is present.
 * setAddressInfo swaps in an address built from an Address by the AddressInfo(Address)
 * constructor.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

/**
 * What the confirm-order screen shows before an order is made: the buyer's default address
 * ("address", id 0 when none), the buyer ("user") and the product ("product", prices in yuan).
 */
public class EnsureOrderData {
    /**
     * Until it is parsed or replaced, this holder has id 0 and null text fields.
     */
    private AddressInfo addressInfo = new AddressInfo();
    private UserInfo userInfo = new UserInfo();
    private ProductInfo productInfo = new ProductInfo();

    public static class AddressInfo {
        private long deliveryAddressId;
        private String deliveryAddress;
        private String deliveryName;
        private String buyerPhone;
        private String zipCode;

        /**
         * Creates an empty holder: id 0 and all text fields null.
         */
        public AddressInfo() {
        }

        /** The address chosen in the address list. */
        public AddressInfo(Address address) {
            // The Address must carry a numeric id, because Long.parseLong throws
            // NumberFormatException on anything else, including the empty text left by a missing
            // address_id.
            this.deliveryAddressId = Long.parseLong(address.getId());
            this.deliveryAddress = address.getAddress();
            this.deliveryName = address.getName();
            this.buyerPhone = address.getPhoneNum();
            this.zipCode = address.getZipCode();
        }

        public long getDeliveryAddressId() {
            return this.deliveryAddressId;
        }

        public String getDeliveryAddress() {
            return this.deliveryAddress;
        }

        public String getDeliveryName() {
            return this.deliveryName;
        }

        public String getBuyerPhone() {
            return this.buyerPhone;
        }

        public String getZipCode() {
            return this.zipCode;
        }
    }

    public static class UserInfo {
        private String name;
        private String avatar;

        public String getName() {
            return this.name;
        }

        public String getAvatar() {
            return this.avatar;
        }
    }

    public static class ProductInfo {
        /**
         * Read from max_unit_count; 0 when the reply leaves it out.
         */
        private long maxUnitCount;
        private String imageUrl;
        private String title;
        private float price;
        private float shipFee;

        public long getMaxUnitCount() {
            return this.maxUnitCount;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getTitle() {
            return this.title;
        }

        public float getPrice() {
            return this.price;
        }

        public float getShipFee() {
            return this.shipFee;
        }
    }

    /**
     * json must not be null. The sections are read independently, so a reply without "address"
     * keeps whatever address the holder had before.
     */
    public void parserJson(JSONObject json) {
        JSONObject address = json.optJSONObject("address");
        if (address != null) {
            // Writes go straight into the nested holders' private fields, which Java allows
            // because nested classes share private access with their enclosing class.
            this.addressInfo.deliveryAddressId = address.optLong("address_id");
            this.addressInfo.deliveryAddress = address.optString("address");
            this.addressInfo.deliveryName = address.optString("name");
            this.addressInfo.buyerPhone = address.optString("phone_num");
            this.addressInfo.zipCode = address.optString("zip_code");
        }
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            this.userInfo.name = user.optString("name");
            this.userInfo.avatar = user.optString("avatar");
        }
        JSONObject product = json.optJSONObject("product");
        if (product != null) {
            this.productInfo.maxUnitCount = product.optLong("max_unit_count");
            this.productInfo.imageUrl = product.optString("image_url");
            this.productInfo.title = product.optString("title");
            // The price comes from the key unit_price; a missing value gives 0.
            this.productInfo.price = (float) product.optDouble("unit_price", 0);
            this.productInfo.shipFee = (float) product.optDouble("ship_fee", 0);
        }
    }

    public AddressInfo getAddressInfo() {
        return this.addressInfo;
    }

    /**
     * Replaces the whole holder, so a later parserJson with an address section writes into this
     * new object.
     */
    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public ProductInfo getProductInfo() {
        return this.productInfo;
    }
}
