/*
 * Runs the shop's refund and delivery flows with buyer 10001 and seller 20001, switching users
 * with signIn between steps of one test. Each step opens a screen from its config, acts on it,
 * then checks both the screen and the stored "ecomm_orders" record. Within these tests a refund
 * request sets refund_state 1, a refusal 2, agreeing on order 6 sets 3 while on order 5 it goes
 * straight to 5, the buyer's waybill sets 4 and the seller's transfer 5. Dialog choices go through
 * pick, child results through returnResult, and scanner results through scanned.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.EcommExpressDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressEditActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoEditActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommOrderDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.activity.EcommSellerRefuseRefundReasonActivity;
import com.baidu.tieba.ecomm.activity.ExpressDetailActivity;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;
import com.baidu.tieba.ecomm.activity.ExpressSelectActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;


public class RefundExpressTest extends AppTestCase {
    private static JSONObject order(long id) {
        // Reads the stored order whose order_id matches, to check what the server kept.
        return stored("ecomm_orders", "order_id", id);
    }

    /** Taps the row of the value and picks this option in the dialog it opens. */
    private static void pick(Activity page, int valueId, String option) {
        ((View) page.findViewById(valueId).getParent()).performClick();
        // Every item whose label equals the option is clicked; the final check on the value view
        // fails if none matched or the page ignored the choice.
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (option.equals(list.getItemAtPosition(i))) {
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            }
        }
        assertEquals(option, text(page, valueId));
    }

    /** Delivers the result of the screen this page started for result once that screen is done. */
    private static void returnResult(Activity page, Intent request, Activity child) {
        // The child's result code and result intent are forwarded as they are, so the child must
        // have set them before this is called.
        shadowOf(page).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The scanner's answer (result 11), as the page gets it. */
    private static void scanned(Activity page, String text) {
        // onActivityResult is protected, so it is called through reflection with request code 11,
        // RESULT_OK and the text under "result_String"; no scanner screen is started.
        ReflectionHelpers.callInstanceMethod(Activity.class, page, "onActivityResult", ClassParameter.from(int.class, 11),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().putExtra("result_String", text)));
    }

    @Test
    public void buyerAsksForRefundWithReasonAndImage() throws Exception {
        signIn("10001");
        EcommRefundInfoEditActivity page = open(new EcommRefundInfoEditActivityConfig(RuntimeEnvironment.getApplication(), "2"));
        waitUntil(() -> page.getRefundModel().getData() != null);
        // Submitting before any choice is refused with a toast asking for a refund reason.
        page.findViewById(R.id.refund_submit).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // The three dialogs set return type, reason and refund type; the first choice made here is
        // stored below as return_type 0.
        pick(page, R.id.refund_return_type, "仅退款");
        pick(page, R.id.refund_reason, "质量问题");
        pick(page, R.id.refund_refund_type, "仅退商品金额");
        ((EditText) page.findViewById(R.id.refund_desc_input)).setText("茶叶受潮");
        page.findViewById(R.id.refund_add_image).performClick();
        pickFromAlbum(page, shadowOf(page).getNextStartedActivityForResult().intent, 1);
        assertEquals(1, page.getWriteImagesInfo().size());

        page.findViewById(R.id.refund_submit).performClick();
        waitUntil(() -> order(2).optInt("refund_state") == 1);
        JSONObject refund = order(2).getJSONObject("refund");
        assertEquals("质量问题", refund.getString("reason"));
        assertEquals(0, refund.getInt("return_type"));
        // The goods-only refund type gives 73.0 for order 2, while a full refund of order 3 in the
        // multi-unit test gives 89.0 with each unit's ship fee.
        assertEquals(73.0, refund.getDouble("refund_amount"), 0.001);
        String big = refund.getJSONArray("images").getJSONObject(0).getString("big_pic");
        // The picture is stored by URL on the server the tests talk to, under c/s/pic/.
        assertTrue(big, big.startsWith(server.getAddress() + "c/s/pic/"));
        waitUntil(page::isFinishing);

        // After the page finishes, the order shows the refund as in progress, and the refund
        // detail opened with false hides the agree button; 73.0 is shown as ¥73.00.
        EcommOrderDetailActivity detail = open(new EcommOrderDetailActivityConfig(RuntimeEnvironment.getApplication(), "2"));
        waitUntil(() -> "退款处理中".equals(text(detail, R.id.order_status_text)));
        EcommRefundInfoDetailActivity info = open(new EcommRefundInfoDetailActivityConfig(RuntimeEnvironment.getApplication(), "2", false));
        waitUntil(() -> "质量问题".equals(text(info, R.id.refund_detail_reason)));
        assertEquals("退款申请中，等待卖家处理", text(info, R.id.refund_detail_state));
        assertEquals("¥73.00", text(info, R.id.refund_detail_amount));
        assertEquals(1, ((ViewGroup) info.findViewById(R.id.refund_detail_images)).getChildCount());
        assertEquals(View.GONE, info.findViewById(R.id.refund_detail_agree).getVisibility());
    }

    @Test
    public void fullRefundOfAMultiUnitOrderReturnsTheShipFeeOfEachUnit() throws Exception {
        signIn("10001");
        EcommRefundInfoEditActivity page = open(new EcommRefundInfoEditActivityConfig(RuntimeEnvironment.getApplication(), "3"));
        waitUntil(() -> page.getRefundModel().getData() != null);
        pick(page, R.id.refund_return_type, "退货退款");
        pick(page, R.id.refund_reason, "不想要了");
        pick(page, R.id.refund_refund_type, "全额退款");
        page.findViewById(R.id.refund_submit).performClick();
        waitUntil(() -> order(3).optInt("refund_state") == 1);
        assertEquals(89.0, order(3).getJSONObject("refund").getDouble("refund_amount"), 0.001);
    }

    @Test
    public void sellerAgreesToOneRefundAndRefusesAnotherWithReason() throws Exception {
        signIn("20001");
        // Opened with true by the seller, the detail page offers agree; on order 5 agreeing moves
        // refund_state straight to 5 and order state to 2, and the page refreshes to the success
        // text.
        EcommRefundInfoDetailActivity agreed = open(new EcommRefundInfoDetailActivityConfig(RuntimeEnvironment.getApplication(), "5", true));
        waitUntil(() -> agreed.findViewById(R.id.refund_detail_agree).getVisibility() == View.VISIBLE);
        agreed.findViewById(R.id.refund_detail_agree).performClick();
        confirm();
        waitUntil(() -> order(5).optInt("refund_state") == 5);
        assertEquals(2, order(5).getInt("state"));
        waitUntil(() -> "退款成功".equals(text(agreed, R.id.refund_detail_state)));

        EcommRefundInfoDetailActivity detail = open(new EcommRefundInfoDetailActivityConfig(RuntimeEnvironment.getApplication(), "6", true));
        waitUntil(() -> detail.findViewById(R.id.refund_detail_refuse).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.refund_detail_refuse).performClick();
        Intent request = shadowOf(detail).getNextStartedActivityForResult().intent;
        EcommSellerRefuseRefundReasonActivity refuse = Robolectric.buildActivity(EcommSellerRefuseRefundReasonActivity.class, request).setup().get();
        ((EditText) refuse.findViewById(R.id.refuse_reason_input)).setText("   ");
        // Spaces alone count as no reason.
        refuse.findViewById(R.id.refuse_reason_submit).performClick();
        assertEquals("请填写拒绝理由", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.refuse_reason_input)).setText("茶叶出库前检查无受潮");
        refuse.findViewById(R.id.refuse_reason_submit).performClick();
        // The refuse screen sends the refusal itself: refund_state 2 and the reason are stored
        // before the detail page gets any result, and handing that result back makes the detail
        // page finish.
        waitUntil(refuse::isFinishing);
        assertEquals(2, order(6).getInt("refund_state"));
        assertEquals("茶叶出库前检查无受潮", order(6).getJSONObject("refund").getString("refuse_reason"));
        returnResult(detail, request, refuse);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void goodsGoBackByExpressThenSellerTransfersTheMoney() throws Exception {
        signIn("20001");
        EcommRefundInfoDetailActivity agreed = open(new EcommRefundInfoDetailActivityConfig(RuntimeEnvironment.getApplication(), "6", true));
        waitUntil(() -> agreed.findViewById(R.id.refund_detail_agree).getVisibility() == View.VISIBLE);
        agreed.findViewById(R.id.refund_detail_agree).performClick();
        confirm();
        // On order 6 agreeing only moves refund_state to 3, leaving the return shipment to the
        // buyer.
        waitUntil(() -> order(6).optInt("refund_state") == 3);

        signIn("10001");
        ExpressEditActivity edit = open(new EcommExpressEditActivityConfig(RuntimeEnvironment.getApplication(), "6", 1));
        // The buyer scans the return waybill; the company is filled in later from the number, then
        // submitting moves refund_state to 4.
        scanned(edit, "8800112233");
        waitUntil(() -> "圆通速递".equals(text(edit, R.id.express_company)));
        edit.findViewById(R.id.express_submit).performClick();
        waitUntil(() -> order(6).optInt("refund_state") == 4);

        signIn("20001");
        EcommRefundInfoDetailActivity detail = open(new EcommRefundInfoDetailActivityConfig(RuntimeEnvironment.getApplication(), "6", true));
        // Once the waybill is in, the seller sees transfer instead of agree; confirming it moves
        // refund_state to 5, and the express button shows the buyer's waybill.
        waitUntil(() -> detail.findViewById(R.id.refund_detail_transfer).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.refund_detail_agree).getVisibility());
        detail.findViewById(R.id.refund_detail_transfer).performClick();
        confirm();
        waitUntil(() -> order(6).optInt("refund_state") == 5);
        detail.findViewById(R.id.refund_detail_express).performClick();
        ExpressDetailActivity express = (ExpressDetailActivity) started();
        waitUntil(() -> "8800112233".equals(text(express, R.id.express_detail_no)));
    }

    @Test
    public void sellerShipsWithChosenCompanyAndBuyerTracksIt() throws Exception {
        signIn("20001");
        EcommOrderDetailActivity order = open(new EcommOrderDetailActivityConfig(RuntimeEnvironment.getApplication(), "2"));
        waitUntil(() -> order.findViewById(R.id.send_right_now_container).getVisibility() == View.VISIBLE);
        ExpressEditActivity edit = open(new EcommExpressEditActivityConfig(RuntimeEnvironment.getApplication(), "2", 0));
        ((EditText) edit.findViewById(R.id.express_order_input)).setText("3100998877");
        edit.findViewById(R.id.express_submit).performClick();
        // A typed waybill without a company is refused; the company comes from the select screen
        // started for result.
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        ((View) edit.findViewById(R.id.express_company).getParent()).performClick();
        Intent request = shadowOf(edit).getNextStartedActivityForResult().intent;
        ExpressSelectActivity select = Robolectric.buildActivity(ExpressSelectActivity.class, request).setup().get();
        ListView list = select.findViewById(R.id.express_select_list);
        waitUntil(() -> list.getAdapter() != null);
        assertEquals(5, list.getCount());
        // Item 3 of the five is the fourth company; the view passed is null, so the click handler
        // may use only the position.
        list.performItemClick(null, 3, 3);
        returnResult(edit, request, select);
        assertEquals("韵达快递", text(edit, R.id.express_company));
        edit.findViewById(R.id.express_submit).performClick();
        // Submitting ships order 2: state becomes 3, the chosen company is stored under delivery,
        // and the still-open order page hides its ship button.
        waitUntil(() -> order(2).optInt("state") == 3);
        assertEquals("韵达快递", order(2).getJSONObject("delivery").getString("com"));
        waitUntil(() -> order.findViewById(R.id.send_right_now_container).getVisibility() == View.GONE);

        signIn("10001");
        ExpressDetailActivity detail = open(new EcommExpressDetailActivityConfig(RuntimeEnvironment.getApplication(), "2"));
        waitUntil(() -> "3100998877".equals(text(detail, R.id.express_detail_no)));
        assertEquals("韵达快递", text(detail, R.id.express_detail_company));
        TextView row = (TextView) ((ViewGroup) detail.findViewById(R.id.express_detail_rows)).getChildAt(0);
        // The buyer's first tracking row begins with the shipping line naming the company and
        // waybill.
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("卖家已发货，韵达快递 3100998877"));
    }

    @Test
    public void scannedWaybillMustBeDigitsAndGuessesItsCompany() {
        signIn("20001");
        ExpressEditActivity edit = open(new EcommExpressEditActivityConfig(RuntimeEnvironment.getApplication(), "2", 0));
        scanned(edit, "SF12");
        // A scan that is not all digits is refused; a digit scan fills the input at once, while
        // the company and its code zhongtong arrive later and are awaited.
        assertEquals("扫描结果不是运单号", ShadowToast.getTextOfLatestToast());
        scanned(edit, "7512345678");
        assertEquals("7512345678", text(edit, R.id.express_order_input));
        waitUntil(() -> "中通快递".equals(text(edit, R.id.express_company)));
        assertEquals("zhongtong", edit.getSelectedExpress().getCode());
    }
}
