/*
 * Runs the address management screen: onCreate reads the launch purpose from the intent, builds
 * the controller and the view, wires the view's click and select callbacks, then registers a
 * change listener and a list-response listener before showing a loading state and requesting the
 * address list. Responses and change broadcasts come back through those two listeners rather than
 * through a return value.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.controller.AddressController;
import com.baidu.tieba.ecomm.data.Address;
import com.baidu.tieba.ecomm.view.AddressView;

import java.util.ArrayList;

/**
 * 地址管理Activity
 */
public class AddressManagerActivity extends BaseActivity<AddressManagerActivity>
{
    ArrayList<Address> addresses;
    AddressController addressController;
    AddressView addressView;
    // 启动地址管理的目的类型
    int operationType = -1;
    // 监听器：地址变化广播
    private CustomMessageListener mCustomMessageListener =
            new AddressChangeListener(this, 2001423);

    // 监听器：请求地址列表
    private HttpMessageListener addressListener =
            new AddressRequestListener(this, 1003107);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        initData();

        initUI();

        // Both listeners are registered before the request below is sent, so the response listener
        // is already in place when the list arrives.
        registerListener(mCustomMessageListener);
        registerListener(addressListener);

        // 请求获取地址列表
        if (addressController != null)
        {
            // addressView is non-null here because initUI has already run.
            addressView.showLoadingView();
            addressController.requestAddressList();
        }
    }

    private void initData()
    {
        Intent intent = getIntent();
        // 启动类型
        operationType = intent.getIntExtra("operation_type", -1);
        addresses = new ArrayList<Address>();
        addressController = new AddressController(this);
        addressController.registerTasks();
    }

    private void initUI()
    {
        addressView = new AddressView(this);
        addressView.getAddButton().setOnClickListener(new AddButtonClickListener(this));
        addressView.getListView().setOnItemClickListener(new AddressItemClickListener(this));
        addressView.getAddressAdapter().setOnAddressSelectListener(new AddressSelectListener(this));
    }

    @Override
    protected void onChangeSkinType(int skinType)
    {
        // Skips the skin change while the view has not yet been created.
        if (addressView != null)
        {
            addressView.onChangeSkinType(skinType);
        }
    }
}
