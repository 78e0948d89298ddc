/*
 * Holds one delivery address as an address-list reply describes it. parserJson fills every field
 * from one JSON object, and the getters only read those fields back. It implements Serializable,
 * and all its fields are Strings or a boolean.
 */
package com.baidu.tieba.ecomm.data;

import org.json.JSONObject;

import java.io.Serializable;

/** One delivery address of the user: consignee, phone, region, street, zip code, default flag. */
public class Address implements Serializable {
    /**
     * Kept as text; EnsureOrderData.AddressInfo turns it back into a number with Long.parseLong.
     */
    private String id;
    private String name;
    private String phoneNum;
    private String province;
    private String city;
    private String county;
    private String street;
    private String cityCode;
    private String address;
    private String zipCode;
    private boolean isDefault;

    /**
     * json must not be null. optString gives an empty string rather than null for a missing key,
     * so each text field is non-null after parsing.
     */
    public void parserJson(JSONObject json) {
        this.id = json.optString("address_id");
        this.name = json.optString("name");
        this.phoneNum = json.optString("phone_num");
        this.province = json.optString("province");
        this.city = json.optString("city");
        this.county = json.optString("county");
        this.street = json.optString("street");
        this.cityCode = json.optString("city_code");
        this.address = json.optString("address");
        this.zipCode = json.optString("zip_code");
        // Only the integer 1 marks the default address; a missing key reads as 0 and gives false.
        this.isDefault = json.optInt("is_default") == 1;
    }

    public String getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getPhoneNum() {
        return this.phoneNum;
    }

    public String getProvince() {
        return this.province;
    }

    public String getCity() {
        return this.city;
    }

    public String getCounty() {
        return this.county;
    }

    public String getStreet() {
        return this.street;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getAddress() {
        return this.address;
    }

    public String getZipCode() {
        return this.zipCode;
    }

    public boolean isDefault() {
        return this.isDefault;
    }
}
