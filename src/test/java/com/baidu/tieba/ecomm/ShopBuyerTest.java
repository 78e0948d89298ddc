/*
 * Robolectric tests of the shop's buyer path, run as user 10001 unless a test signs in as someone
 * else: address list and form, order confirmation, order detail actions and payment. Results are
 * checked against the test server's JSON arrays ecomm_addresses, ecomm_orders and ecomm_products.
 * Several pages are reached by child index from the content root, so reordering those layouts
 * breaks the tests. The payment test swaps PaidWallet in through RegisterIntent, and the @After
 * hook puts WalletStandInActivity back so later tests start with a wallet that does not pay.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AddressManagerActivityConfig;
import com.baidu.tbadk.core.atomData.EcommEnsureOrderActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tbadk.core.atomData.PayWalletActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommOrderDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.pay.WalletStandInActivity;

/** The buyer's path through the shop: addresses, confirm order, order detail, fee, pay. */
public class ShopBuyerTest extends AppTestCase {
    /** The payment service answering paid: only this test may. */
    public static class PaidWallet extends WalletStandInActivity {
        @Override
        protected boolean isPaid() {
            // Forcing true makes the wallet report a successful payment; it is registered only
            // inside payLeavesTheOrderUnpaidUnlessTheWalletPaid.
            return true;
        }
    }

    @Before
    public void signIn() {
        signIn("10001");
    }

    @After
    public void restoreWallet() {
        // The registration lives on the application instance, so without this reset a PaidWallet
        // registered in one test would still answer in the next.
        TbadkCoreApplication.getInst().RegisterIntent(PayWalletActivityConfig.class, WalletStandInActivity.class);
    }

    private static JSONObject order(long id) {
        // Looks up the stored order whose order_id equals id.
        return stored("ecomm_orders", "order_id", id);
    }

    private static JSONArray addresses() {
        return server.getState().optJSONArray("ecomm_addresses");
    }

    private EcommOrderDetailActivity detail(String orderId) {
        EcommOrderDetailActivity page = open(new EcommOrderDetailActivityConfig(RuntimeEnvironment.getApplication(), orderId));
        // loading_layout turning GONE marks the end of the load, whether it succeeded or was
        // refused, as in anOrderOfOthersIsRefusedAndShowsNothing.
        waitUntil(() -> page.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        return page;
    }

    private static boolean shown(Activity page, int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void failedReloadKeepsTheShownAddresses() {
        Activity list = open(new AddressManagerActivityConfig(RuntimeEnvironment.getApplication()));
        // In this layout, child 3 of the root is the address list and child 1 is the view shown
        // during a reload.
        ViewGroup root = (ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        waitUntil(() -> ((ListView) root.getChildAt(3)).getAdapter().getCount() == 2);
        // Signing out first makes the reload triggered next fail.
        signOut();
        // Dispatching custom message 2001423 with null data makes the page start a reload, shown
        // by child 1 turning visible.
        com.baidu.adp.framework.MessageManager.getInstance().dispatchResponsedMessage(new com.baidu.adp.framework.message.CustomResponsedMessage<Object>(2001423, null));
        assertEquals(View.VISIBLE, root.getChildAt(1).getVisibility());
        waitUntil(() -> root.getChildAt(1).getVisibility() == View.GONE);
        // After the failed reload, the two rows already shown must still be there.
        assertEquals(2, ((ListView) root.getChildAt(3)).getAdapter().getCount());
    }

    @Test
    public void addressListShowsTheUsersAddressesAndAnAddedOne() throws Exception {
        Activity list = open(new AddressManagerActivityConfig(RuntimeEnvironment.getApplication()));
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertTrue(texts(list).contains("浙江省杭州市西湖区文三路90号"));
        ((ViewGroup) rows.getParent()).getChildAt(4).performClick();
        Activity form = started();
        // The form's text fields sit three levels below the content root; child 2 is the region
        // picker and child 3 the street line.
        ViewGroup fields = (ViewGroup) ((ViewGroup) ((ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("周宁");
        ((EditText) fields.getChildAt(1)).setText("13912345678");
        // Clicks the region field again on each poll until a showing AlertDialog that is not a
        // ProgressDialog appears. ProgressDialog is itself an AlertDialog and can be the latest
        // dialog while region data loads.
        waitUntil(() -> {
            fields.getChildAt(2).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && !(dialog instanceof android.app.ProgressDialog) && dialog.isShowing();
        });
        // Three picker levels, each answered with its first item, give the region prefix checked
        // below.
        for (int step = 0; step < 3; step++) {
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        }
        ((EditText) fields.getChildAt(3)).setText("保俶路8号");
        ((ViewGroup) fields.getParent().getParent()).getChildAt(3).performClick();
        waitUntil(form::isFinishing);
        // The two seeded addresses come first, so the new one is at index 2.
        JSONObject added = addresses().getJSONObject(2);
        assertEquals("浙江省杭州市西湖区保俶路8号", added.getString("address"));
        assertEquals("10001", added.getString("user"));
        waitUntil(() -> rows.getAdapter().getCount() == 3);
    }

    @Test
    public void addressFormRefusesAnEmptyNameAndAShortPhone() throws Exception {
        Activity form = open(new EditAddressActivityConfig(RuntimeEnvironment.getApplication(), EditAddressActivityConfig.OPERATION_TYPE_ADD));
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup fields = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // Child 3 of the root saves; with every field empty, the name check fires first.
        root.getChildAt(3).performClick();
        assertEquals(form.getString(R.string.ecomm_address_name_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) fields.getChildAt(0)).setText("周宁");
        ((EditText) fields.getChildAt(1)).setText("13912");
        root.getChildAt(3).performClick();
        assertEquals(form.getString(R.string.ecomm_address_phone_error), ShadowToast.getTextOfLatestToast());
        // Neither refusal stored anything, so the two seeded addresses are all that remain.
        assertEquals(2, addresses().length());
    }

    @Test
    public void editingMakesDefaultChangesAndDeletesAnAddress() throws Exception {
        Activity form = open(new EditAddressActivityConfig(RuntimeEnvironment.getApplication(), EditAddressActivityConfig.OPERATION_TYPE_EDIT,
                "2", "林晓", "13800001111", "上海市", "上海市", "徐汇区", "漕溪北路18号", "310104", "上海市徐汇区漕溪北路18号", "200030", false));
        ViewGroup root = (ViewGroup) ((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup fields = (ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        ((android.widget.Switch) fields.getChildAt(5)).setChecked(true);
        waitUntil(() -> addresses().optJSONObject(1).optInt("is_default") == 1);
        // Making address 2 the default clears the flag on address 1, so at most one address is
        // marked default.
        assertEquals(0, addresses().getJSONObject(0).getInt("is_default"));
        ((EditText) fields.getChildAt(3)).setText("漕溪北路20号");
        root.getChildAt(3).performClick();
        waitUntil(form::isFinishing);
        assertEquals("上海市徐汇区漕溪北路20号", addresses().getJSONObject(1).getString("address"));
        Activity again = open(new EditAddressActivityConfig(RuntimeEnvironment.getApplication(), EditAddressActivityConfig.OPERATION_TYPE_EDIT,
                "2", "林晓", "13800001111", "上海市", "上海市", "徐汇区", "漕溪北路20号", "310104", "", "200030", true));
        ((ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        confirm();
        waitUntil(again::isFinishing);
        assertEquals(1, addresses().length());
        // Once the default address is deleted, the one remaining address is marked default.
        assertEquals(1, addresses().getJSONObject(0).getInt("is_default"));
    }

    @Test
    public void confirmOrderMakesTheOrderWithTheChosenCountAndAddress() throws Exception {
        Activity confirmPage = open(new EcommEnsureOrderActivityConfig(RuntimeEnvironment.getApplication(), 101, "5001"));
        waitUntil(() -> texts(confirmPage).contains("手工山茶花茶 100g"));
        // The unit price is ¥44.50; pressing plus once makes the count 2 and the total 2 × 44.50 =
        // ¥89.00.
        assertTrue(texts(confirmPage).contains("¥44.50"));
        confirmPage.findViewById(R.id.submit_order_number_plus).performClick();
        assertTrue(texts(confirmPage).contains("¥89.00"));
        confirmPage.findViewById(R.id.ecomm_submit_order_go_account).performClick();
        // Ordering without ticking the protocol box only shows a toast.
        assertEquals(confirmPage.getString(R.string.ecomm_check_box_agree_before_create_order), ShadowToast.getTextOfLatestToast());
        confirmPage.findViewById(R.id.submit_order_buyer_address_container).performClick();
        Activity chooser = started();
        ListView rows = (ListView) ((ViewGroup) ((ViewGroup) chooser.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(3);
        waitUntil(() -> rows.getChildCount() == 2);
        ((ViewGroup) rows.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(chooser.isFinishing());
        assertTrue(texts(confirmPage).contains("上海市徐汇区漕溪北路18号"));
        ((android.widget.CheckBox) confirmPage.findViewById(R.id.protocol_check)).setChecked(true);
        ((EditText) confirmPage.findViewById(R.id.submit_order_note_editor)).setText("周末送");
        confirmPage.findViewById(R.id.ecomm_submit_order_go_account).performClick();
        waitUntil(confirmPage::isFinishing);
        JSONArray orders = server.getState().optJSONArray("ecomm_orders");
        JSONObject made = orders.optJSONObject(orders.length() - 1);
        // The stored order keeps the count, the chosen address id, the note and state 0, which
        // means unpaid.
        assertEquals(2, made.getInt("unit_count"));
        assertEquals(2, made.getInt("address_id"));
        assertEquals("周末送", made.getString("order_msg"));
        assertEquals(0, made.getInt("state"));
        // Creating the order opens its detail page, where the big pay button must appear.
        EcommOrderDetailActivity page = (EcommOrderDetailActivity) started();
        waitUntil(() -> shown(page, R.id.layout_btn_pay_big));
        // Stock is read after the order is placed; two units ordered leave 18.
        assertEquals(18, server.getState().getJSONArray("ecomm_products").getJSONObject(0).getInt("stock"));
    }

    @Test
    public void countStaysWithinTheStock() {
        Activity confirmPage = open(new EcommEnsureOrderActivityConfig(RuntimeEnvironment.getApplication(), 102, "5002"));
        waitUntil(() -> texts(confirmPage).contains("竹编收纳篮"));
        EditText count = confirmPage.findViewById(R.id.submit_order_number_editor);
        // Typing 9 is clamped at once to 2, and plus does not go past it either.
        count.setText("9");
        assertEquals("2", count.getText().toString());
        confirmPage.findViewById(R.id.submit_order_number_plus).performClick();
        assertEquals("2", count.getText().toString());
        // The total is 2 × ¥0.53 = ¥1.06.
        assertTrue(texts(confirmPage).contains("¥1.06"));
    }

    @Test
    public void buyerCancelsAnUnpaidOrder() throws Exception {
        EcommOrderDetailActivity page = detail("1");
        assertTrue(texts(page).contains("等待您付款"));
        // On an unpaid order (state 0) the buyer sees pay and cancel but not the fee editor.
        assertTrue(shown(page, R.id.ecomm_order_pay_btn) && shown(page, R.id.ecomm_order_cancel_btn));
        assertFalse(shown(page, R.id.ecomm_order_edit_fee_btn));
        page.findViewById(R.id.ecomm_order_cancel_btn).performClick();
        confirm();
        waitUntil(() -> texts(page).contains("交易关闭"));
        // Cancelling moves the order to state 2 with a buyer-cancel close reason.
        assertEquals(2, order(1).getInt("state"));
        assertEquals("买家取消了订单", order(1).getString("close_reason"));
    }

    @Test
    public void sellerChangesTheShipFeeAndTheTotalFollows() throws Exception {
        // 20001 is the seller of order 1, so they get the fee editor instead of the pay button.
        signIn("20001");
        EcommOrderDetailActivity page = detail("1");
        assertTrue(texts(page).contains("等待买家付款"));
        assertTrue(shown(page, R.id.ecomm_order_edit_fee_btn));
        assertFalse(shown(page, R.id.ecomm_order_pay_btn));
        page.findViewById(R.id.ecomm_order_edit_fee_btn).performClick();
        Activity fee = started();
        assertEquals("8.00", ((EditText) fee.findViewById(R.id.edit_fee_edit)).getText().toString());
        ((EditText) fee.findViewById(R.id.edit_fee_edit)).setText("10.5");
        fee.findViewById(R.id.edit_fee_button).performClick();
        waitUntil(fee::isFinishing);
        assertEquals(10.5, order(1).getDouble("ship_fee"), 0.001);
        // With the fee at 10.50, a total of ¥94.00 means a goods subtotal of 83.50; with the old
        // fee of 8.00 the total was ¥91.50.
        waitUntil(() -> texts(page).contains("¥94.00"));
    }

    @Test
    public void buyerRemindsTheSellerAndConfirmsReceipt() throws Exception {
        EcommOrderDetailActivity paid = detail("2");
        // Order 2 is paid, so the buyer can remind the seller to ship or ask for a refund.
        assertTrue(shown(paid, R.id.ecomm_order_remind_send_btn) && shown(paid, R.id.ecomm_order_refund_btn));
        paid.findViewById(R.id.ecomm_order_remind_send_btn).performClick();
        waitUntil(() -> order(2).has("remind_time"));
        paid.findViewById(R.id.ecomm_order_refund_btn).performClick();
        // The refund page starts asynchronously, so the test waits before reading the started
        // intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("2", started().getIntent().getStringExtra("order_id"));
        EcommOrderDetailActivity shipped = detail("3");
        assertTrue(texts(shipped).contains("快件已到达杭州西湖营业点"));
        shipped.findViewById(R.id.ecomm_order_ensure_receive_btn).performClick();
        confirm();
        waitUntil(() -> texts(shipped).contains("交易成功"));
        // Confirming receipt on shipped order 3 moves it to state 4.
        assertEquals(4, order(3).getInt("state"));
    }

    @Test
    public void anOrderOfOthersIsRefusedAndShowsNothing() {
        // User 30001 is neither buyer nor seller of order 1, so the page refuses and shows no
        // order data.
        signIn("30001");
        EcommOrderDetailActivity page = detail("1");
        assertEquals("无权查看该订单", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(page).contains(page.getString(R.string.ecomm_order_detail_nodata)));
        assertFalse(texts(page).contains("手工山茶花茶"));
    }

    @Test
    public void payLeavesTheOrderUnpaidUnlessTheWalletPaid() throws Exception {
        EcommOrderDetailActivity page = detail("1");
        page.findViewById(R.id.ecomm_order_pay_btn).performClick();
        Activity wallet = started();
        // The default wallet finishes at once with RESULT_CANCELED, and the order stays at state
        // 0.
        assertTrue(wallet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(wallet).getResultCode());
        assertEquals(0, order(1).getInt("state"));
        TbadkCoreApplication.getInst().RegisterIntent(PayWalletActivityConfig.class, PaidWallet.class);
        page.findViewById(R.id.ecomm_order_pay_btn).performClick();
        started();
        // With PaidWallet the order reaches state 1, which a fresh detail page shows as waiting
        // for the seller to ship.
        waitUntil(() -> order(1).optInt("state") == 1);
        assertTrue(texts(detail("1")).contains("等待卖家发货"));
    }
}
