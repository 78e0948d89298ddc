/*
 * Edits an existing shipping address or creates a new one. initAddressData reads the operation
 * type and several address fields from the intent, and it creates and registers an
 * EditAddressModel. initUI builds the EditAddressView and fills it either from the intent in edit
 * mode, which also enables the delete button, or with empty strings. It then attaches listeners
 * for saving, the default switch, region picking, address focus, the area picker and the confirm
 * dialog. onCreate registers three HTTP response listeners and loads the province list while a
 * waiting dialog is shown. The package-visible fields hold the address state that these listeners
 * and callbacks share.
 */
package com.baidu.tieba.ecomm.activity;

import android.os.Bundle;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.model.EditAddressModel;
import com.baidu.tieba.ecomm.view.EditAddressView;

public class EditAddressActivity extends BaseActivity<EditAddressActivity> {
    EditAddressModel addressModel;
    EditAddressView addressEditView;
    /**
     * Fields start as empty strings, but getStringExtra overwrites them with null whenever the
     * matching extra is absent.
     */
    String addressId = "";
    long addressVersion = 0L;
    String county = "";
    boolean isDefault = false;
    String mCity = "";
    String mCityCode = "";
    String mProvince = "";
    String phoneNum = "";
    /**
     * 0 is also the default when the intent has no "operation_type" extra; edit mode is detected
     * by comparing with EditAddressActivityConfig.OPERATION_TYPE_EDIT.
     */
    int operationType = 0;
    /**
     * Each listener has its own message id: 1003108 for save, 1003109 for delete and 1003110 for
     * set default. All three are registered in onCreate after the view exists.
     */
    private HttpMessageListener saveAddressListener = new SaveAddressResponseListener(this, 1003108);
    private HttpMessageListener deleteAddressListener = new DeleteAddressResponseListener(this, 1003109);
    private HttpMessageListener setDefaultAddressListener = new SetDefaultAddressResponseListener(this, 1003110);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logs a page view under the statistic key "c11381" each time the activity is created.
        TiebaStatic.logPagePV("c11381");
        initAddressData();
        initUI();
        registerListener(this.saveAddressListener);
        registerListener(this.deleteAddressListener);
        registerListener(this.setDefaultAddressListener);
        if (this.addressModel != null) {
            this.addressEditView.showLoadingDialog(getResources().getString(R.string.Waiting));
            // The waiting dialog is shown before the request. The model receives the cache key
            // "cache_key_province_list", and ProvinceListCallback gets the result.
            this.addressModel.loadProvinceList("cache_key_province_list", new ProvinceListCallback(this));
        }
    }

    private void initAddressData() {
        this.operationType = getIntent().getIntExtra("operation_type", 0);
        this.isDefault = getIntent().getBooleanExtra("param_is_default", false);
        // These values are read again in initUI for edit mode. For a new address, isDefault is
        // reset to false there, while addressId, phoneNum and mCityCode keep what was read here.
        this.addressId = getIntent().getStringExtra("param_address_id");
        this.phoneNum = getIntent().getStringExtra("param_phone_num");
        this.mCityCode = getIntent().getStringExtra("param_city_code");
        this.addressModel = new EditAddressModel(this);
        this.addressModel.registerTask();
    }

    private void initUI() {
        this.addressEditView = new EditAddressView(this);
        // In edit mode, name, street, detail address and zip code go only to the view and are not
        // kept in fields.
        if (this.operationType == EditAddressActivityConfig.OPERATION_TYPE_EDIT) {
            this.isDefault = getIntent().getBooleanExtra("param_is_default", false);
            this.addressId = getIntent().getStringExtra("param_address_id");
            String name = getIntent().getStringExtra("param_name");
            this.phoneNum = getIntent().getStringExtra("param_phone_num");
            this.mProvince = getIntent().getStringExtra("param_province");
            this.mCity = getIntent().getStringExtra("param_city");
            this.county = getIntent().getStringExtra("param_county");
            String street = getIntent().getStringExtra("param_street");
            this.mCityCode = getIntent().getStringExtra("param_city_code");
            String address = getIntent().getStringExtra("param_address");
            String zipCode = getIntent().getStringExtra("param_zip_code");
            this.addressEditView.setAddressData(this.operationType, this.isDefault, name, this.phoneNum, this.mProvince, this.mCity, this.county, street, address, zipCode);
            // Only edit mode sets a click handler on the delete button; in add mode, none is
            // attached here.
            this.addressEditView.getDeleteButton().setOnClickListener(new DeleteAddressClickListener(this));
        } else {
            // A new address always starts as non-default, and the view receives eight empty
            // strings for its text fields.
            this.isDefault = false;
            this.addressEditView.setAddressData(this.operationType, this.isDefault, "", "", "", "", "", "", "", "");
        }
        this.addressEditView.getSaveButton().setOnClickListener(new SaveAddressClickListener(this));
        this.addressEditView.getDefaultSwitch().setOnSwitchStateChangeListener(new DefaultSwitchStateChangeListener(this));
        this.addressEditView.getRegionView().setOnClickListener(new RegionClickListener(this));
        this.addressEditView.getAddressEditText().setOnFocusChangeListener(new AddressFocusChangeListener(this));
        this.addressEditView.getAreaPickerDialog().setOnSelectedListener(new AreaSelectedListener(this));
        this.addressEditView.getConfirmDialog().setOnConfirmListener(new ConfirmDialogListener(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        super.onChangeSkinType(i);
        this.addressEditView.onChangeSkinType(i);
    }
}
