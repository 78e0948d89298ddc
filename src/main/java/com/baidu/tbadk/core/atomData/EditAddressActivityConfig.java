/*
 * Builds the intent for an address-editing screen. The short constructor sends only the operation
 * type. The long one also copies every address field, each under its PARAM_ key. Neither
 * constructor checks that the operation type fits the fields given, so an edit call with the short
 * form simply arrives without address data.
 */
package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

public class EditAddressActivityConfig extends IntentConfig {
    /**
     * Uses the same "operation_type" key as AddressManagerActivityConfig, so one reader can take
     * the code from either intent.
     */
    public static final String OPERATION_TYPE = "operation_type";
    public static final int OPERATION_TYPE_ADD = 0;
    public static final int OPERATION_TYPE_CHOOSE = 2;
    public static final int OPERATION_TYPE_EDIT = 1;
    public static final String PARAM_ADDRESS = "param_address";
    public static final String PARAM_ADDRESS_ID = "param_address_id";
    public static final String PARAM_CITY = "param_city";
    public static final String PARAM_CITY_CODE = "param_city_code";
    public static final String PARAM_COUNTY = "param_county";
    public static final String PARAM_IS_DETAULT = "param_is_default";
    public static final String PARAM_NAME = "param_name";
    public static final String PARAM_PHONE_NUM = "param_phone_num";
    public static final String PARAM_PROVINCE = "param_province";
    public static final String PARAM_STREET = "param_street";
    public static final String PARAM_ZIP_CODE = "param_zip_code";

    public EditAddressActivityConfig(Context context, int operationType) {
        super(context);
        getIntent().putExtra("operation_type", operationType);
    }

    /**
     * All fields, cityCode and zipCode included, are Strings; isDefault is the only boolean and
     * must be read with getBooleanExtra. The put order below differs from the parameter order,
     * which is harmless because extras are looked up by key.
     */
    public EditAddressActivityConfig(Context context, int operationType, String addressId, String name, String phoneNum, String province, String city, String county, String street, String cityCode, String address, String zipCode, boolean isDefault) {
        super(context);
        getIntent().putExtra("operation_type", operationType);
        getIntent().putExtra("param_address_id", addressId);
        getIntent().putExtra("param_is_default", isDefault);
        getIntent().putExtra("param_name", name);
        getIntent().putExtra(PARAM_PHONE_NUM, phoneNum);
        getIntent().putExtra("param_province", province);
        getIntent().putExtra("param_city", city);
        getIntent().putExtra(PARAM_COUNTY, county);
        getIntent().putExtra(PARAM_STREET, street);
        getIntent().putExtra(PARAM_CITY_CODE, cityCode);
        getIntent().putExtra("param_address", address);
        getIntent().putExtra("param_zip_code", zipCode);
    }
}
