/*
 * Drives a seller's identity check. onCreate builds SellerAuthModel and the view, registers the
 * status, submit and submit-result listeners and a receiver for incoming SMS broadcasts. It then
 * shows loading over the content view and asks the model for the current status. getAuthStep turns
 * a status into one of the view's steps, showAuthStep shows a step and rebinds the next button,
 * and bindAuthButtons prepares the code, cancel and retry buttons before wiring them.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;
import com.baidu.tieba.ecomm.data.SellerAuthStatusData;
import com.baidu.tieba.ecomm.model.SellerAuthModel;
import com.baidu.tieba.ecomm.view.SellerAuthView;

public class EcommSellerAuthStatusActivity extends BaseActivity<EcommSellerAuthStatusActivity> {
    SellerAuthModel authModel;
    private HttpMessageListener authStatusListener = new AuthStatusResponseListener(this, 1003111);
    SellerAuthView authView;
    private BroadcastReceiver smsReceiver;
    private HttpMessageListener submitListener;
    private HttpMessageListener submitResultListener;

    public EcommSellerAuthStatusActivity() {
        this.submitListener = new AuthSubmitResponseListener(this, 1003129);
        this.submitResultListener = new AuthSubmitResultResponseListener(this, 1003130);
        this.smsReceiver = new SmsCodeReceiver(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        initData();
        initUI();
        registerListener(this.submitListener);
        registerListener(this.authStatusListener);
        registerListener(this.submitResultListener);
        // Paired with unregisterReceiver in onDestroy. That call throws IllegalArgumentException
        // for a receiver that was never registered, so registration and removal must stay in
        // matching lifecycle methods.
        registerReceiver(this.smsReceiver, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
        showLoadingView(this.authView.getContentView());
        this.authModel.loadAuthStatus();
    }

    private void initData() {
        this.authModel = new SellerAuthModel();
        this.authModel.init();
    }

    private void initUI() {
        this.authView = new SellerAuthView(this);
        addGlobalLayoutListener();
        adjustResizeForSoftInput();
    }

    // maps the server's auth status to the step shown by the view
    final int getAuthStep(SellerAuthStatusData sellerAuthStatusData) {
        // No data counts as not started.
        if (sellerAuthStatusData == null) {
            return EcommSellerAuthStatusActivityConfig.STATUS_START;
        }
        int status = sellerAuthStatusData.getStatus();
        // Status 0 means the check is in progress; 5 is locked, 6 is forbidden, and any other
        // value, such as 3, is a failure.
        if (status != 0) {
            switch (status) {
                case 5:
                    return EcommSellerAuthStatusActivityConfig.STATUS_LOCK;
                case 6:
                    return EcommSellerAuthStatusActivityConfig.STATUS_FORBIDDEN;
                default:
                    return EcommSellerAuthStatusActivityConfig.STATUS_FAIL;
            }
        }
        return EcommSellerAuthStatusActivityConfig.STATUS_GOING;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // authView is set in onCreate, so this assumes onCreate ran to its end.
        this.authView.onDestroy();
        unregisterReceiver(this.smsReceiver);
    }

    final void bindAuthButtons() {
        this.authView.prepareButtons();
        this.authView.getCodeButton().setOnClickListener(new AuthCodeClickListener(this));
        this.authView.getCancelButton().setOnClickListener(new AuthCancelClickListener(this));
        this.authView.getRetryButton().setOnClickListener(new AuthRetryClickListener(this));
    }

    final void showAuthStep(int step, String text) {
        this.authView.setAuthStep(step, text);
        // A fresh next-button listener is set on every call, replacing the previous one.
        this.authView.getNextButton().setOnClickListener(new AuthNextClickListener(this));
    }

    @Override
    protected void onChangeSkinType(int i) {
        this.authView.onChangeSkinType(i);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A successful return from request 25002 moves the view to the started step with no text.
        if (resultCode == RESULT_OK && requestCode == 25002) {
            showAuthStep(EcommSellerAuthStatusActivityConfig.STATUS_STARTED, "");
        }
    }
}
