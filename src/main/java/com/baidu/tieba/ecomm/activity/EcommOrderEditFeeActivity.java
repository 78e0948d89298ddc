/*
 * Screen for changing an order's shipping fee. It reads the order id and current fee from the
 * intent, shows the fee in an editor with the keypad raised, and registers an HTTP task for
 * command 1003123 with a listener on the same number. The submit click listener and
 * EditFeeTextWatcher are given this activity, whose package-visible fields feeEditor,
 * submitButton, mOrderId and mOriginalFee are open to them. PriceTextWatcher is given only the
 * editor.
 */
package com.baidu.tieba.ecomm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.HttpMessageListener;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.util.TiebaStatic;
import com.baidu.tbadk.core.util.UtilHelper;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.message.EcommEditFeeResponseHttpMessage;
import com.baidu.tieba.ecomm.util.PriceTextWatcher;

public class EcommOrderEditFeeActivity extends BaseActivity<EcommOrderEditFeeActivity> {
    private HttpMessageListener mEditFeeListener;
    private TbHttpMessageTask mEditFeeTask;
    private NavigationBar navigationBar = null;
    private LinearLayout orderRootView = null;
    String mOrderId = null;
    /**
     * Comes from the "fee_price" extra and is 0 when the extra is absent. initUI divides it by 100
     * before display.
     */
    float mOriginalFee = 0.0f;
    EditText feeEditor = null;
    TextView submitButton = null;
    private View.OnClickListener clickListener = new EditFeeClickListener(this);

    public EcommOrderEditFeeActivity() {
        // Command 1003123 matches the task built in initTask. The listener only starts receiving
        // once onCreate calls registerListener.
        this.mEditFeeListener = new EditFeeResponseListener(this, 1003123);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ecomm_order_edit_fee_layout);
        TiebaStatic.logPagePV("c11371");
        this.orderRootView = (LinearLayout) findViewById(R.id.order_root_view);
        this.navigationBar = (NavigationBar) findViewById(R.id.group_address_list_item_divider);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        this.navigationBar.setTitleText(R.string.ecomm_order_detail_edit_freightage);
        Intent intent = getIntent();
        this.mOrderId = intent.getStringExtra("order_id");
        this.mOriginalFee = intent.getFloatExtra("fee_price", 0.0f);
        initUI();
        initTask();
        registerListener();
    }

    private void initUI() {
        this.feeEditor = (EditText) findViewById(R.id.edit_fee_edit);
        this.submitButton = (TextView) findViewById(R.id.edit_fee_button);
        this.submitButton.setOnClickListener(this.clickListener);
        // The stored fee is divided by 100 for display, so 1250 becomes 12.5 before
        // formalDecimalForTwo formats it. The text is set before the watchers are attached, so
        // this first value does not reach them.
        this.feeEditor.setText(UtilHelper.formalDecimalForTwo(this.mOriginalFee / 100.0f));
        this.feeEditor.requestFocus();
        ShowSoftKeyPadDelay(this.feeEditor, 200);
        // Both watchers are attached to the same editor and see every later edit.
        this.feeEditor.addTextChangedListener(new EditFeeTextWatcher(this));
        this.feeEditor.addTextChangedListener(new PriceTextWatcher(this.feeEditor));
    }

    private void initTask() {
        this.mEditFeeTask = new TbHttpMessageTask(1003123, TbConfig.SERVER_ADDRESS + "c/c/encourage/ecomm/order/modifyShipFee");
        this.mEditFeeTask.setResponsedClass(EcommEditFeeResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(this.mEditFeeTask);
    }

    private void registerListener() {
        registerListener(this.mEditFeeListener);
    }

    @Override
    protected void onChangeSkinType(int i) {
        // Skin type 1 means night mode, and the mode is reapplied to the whole root view.
        getLayoutMode().setNightMode(i == 1);
        getLayoutMode().onModeChanged(this.orderRootView);
        this.navigationBar.onChangeSkinType(getPageContext(), i);
    }
}
