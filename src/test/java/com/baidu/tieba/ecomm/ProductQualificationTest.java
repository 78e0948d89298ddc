/*
 * Takes seller 20001 through the product qualification screens: the category list with each
 * certificate and state, uploading licences, paying the deposit, and the status and passed pages.
 * Every test starts from the list opened in openList; a child screen is built from the intent the
 * list started for result, and its result code is handed back with receiveResult so the list
 * reloads. What was sent is checked on the stored "ecomm_qualifications" record for the category.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.tbadk.core.atomData.ProductCertificationActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.ProductCertificationActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationPassedActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationPayActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationStatusActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationUploadActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.pay.WalletStandInActivity;

public class ProductQualificationTest extends AppTestCase {
    /**
     * Set by openList before each test and read by rows and openRow.
     */
    private ProductCertificationActivity list;

    /** The data file's seller opens the qualification list. */
    @Before
    public void openList() {
        signIn("20001");
        this.list = open(new ProductCertificationActivityConfig(RuntimeEnvironment.getApplication()));
        // The four rows are waited for, so every test can index rows 0 to 3 at once.
        waitUntil(() -> rows().size() == 4);
    }

    /** Each row of the list as "name certificate state". */
    private List<String> rows() {
        ViewGroup rows = (ViewGroup) this.list.findViewById(R.id.product_cert_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(text(rows.getChildAt(i), R.id.product_cert_item_name) + " "
                    + text(rows.getChildAt(i), R.id.product_cert_item_certify) + " "
                    + text(rows.getChildAt(i), R.id.product_cert_item_status));
        }
        return texts;
    }

    /** Taps the row and builds the screen it opens. */
    private <T extends Activity> T openRow(int index, Class<T> type) {
        ((ViewGroup) this.list.findViewById(R.id.product_cert_list)).getChildAt(index).performClick();
        // The cast fails with ClassCastException if the row opened a different screen, which makes
        // the expected screen part of the check.
        return type.cast(started());
    }

    private static JSONObject qualification(long categoryId) {
        // Returns the first record of user 20001 with this category id, or null when none matches.
        JSONArray all = server.getState().optJSONArray("ecomm_qualifications");
        for (int i = 0; i < all.length(); i++) {
            if ("20001".equals(all.optJSONObject(i).optString("user")) && all.optJSONObject(i).optLong("category_id") == categoryId) {
                return all.optJSONObject(i);
            }
        }
        return null;
    }

    private static List<String> licenses(Activity page) {
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.qualification_licenses);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Each child of the licence container must be a TextView; a line joins the licence
            // title and value with two spaces.
            texts.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void uploadingTheLicencesChangesTheCategorysState() throws Exception {
        // The four rows cover four states; row 0 is category 301 and row 3 category 304, as the
        // stored records checked below show.
        assertEquals(List.of("食品 食品经营许可证 未认证", "酒类 酒类流通备案登记表 未通过", "保健品 保健食品批准证书 已通过",
                "生鲜 食用农产品经营备案 保证金未缴纳"), rows());
        ((ViewGroup) this.list.findViewById(R.id.product_cert_list)).getChildAt(0).performClick();
        IntentForResult request = startedForResult(this.list, 1);
        ProductQualificationUploadActivity upload = Robolectric.buildActivity(ProductQualificationUploadActivity.class, request.intent).setup().get();
        ViewGroup slots = (ViewGroup) upload.findViewById(R.id.qualification_upload_slots);
        // Filling only the first slot is refused, so the second slot, the business licence, is
        // required before submit.
        slots.getChildAt(0).findViewById(R.id.qualification_upload_item_image).performClick();
        pickFromAlbum(upload, startedForResult(upload, 12002).intent, 0);
        upload.findViewById(R.id.qualification_upload_submit).performClick();
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());

        slots.getChildAt(1).findViewById(R.id.qualification_upload_item_image).performClick();
        pickFromAlbum(upload, startedForResult(upload, 12002).intent, 1);
        upload.findViewById(R.id.qualification_upload_submit).performClick();
        waitUntil(upload::isFinishing);
        // After both slots, category 301 is stored with status 103 and a non-empty picture id for
        // its second licence, so the image was uploaded before the form was sent.
        JSONObject sent = qualification(301);
        assertEquals(103, sent.getInt("status"));
        assertEquals("营业执照", sent.getJSONArray("licenses").getJSONObject(1).getString("lice_title"));
        assertFalse(sent.getJSONArray("licenses").getJSONObject(1).getString("pic_id").isEmpty());

        shadowOf(this.list).receiveResult(request.intent, shadowOf(upload).getResultCode(), null);
        // Status 103 is also what category 304 holds in the deposit test, and both rows then show
        // the same unpaid-deposit state.
        waitUntil(() -> rows().get(0).equals("食品 食品经营许可证 保证金未缴纳"));
    }

    @Test
    public void payingTheDepositThroughTheWalletStandInLeavesItUnpaid() {
        ((ViewGroup) this.list.findViewById(R.id.product_cert_list)).getChildAt(3).performClick();
        IntentForResult request = startedForResult(this.list, 1);
        ProductQualificationPayActivity pay = Robolectric.buildActivity(ProductQualificationPayActivity.class, request.intent).setup().get();
        assertEquals("生鲜", text(pay, R.id.qualification_category_name));
        // The action opens the wallet for a result; its page ends canceled here, so the pay page
        // stays open and the stored record keeps status 103 with margin_paid false.
        pay.findViewById(R.id.qualification_action).performClick();
        IntentForResult wallet = startedForResult(pay, 1);
        WalletStandInActivity walletPage = Robolectric.buildActivity(WalletStandInActivity.class, wallet.intent).setup().get();
        shadowOf(pay).receiveResult(wallet.intent, shadowOf(walletPage).getResultCode(), null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(walletPage).getResultCode());
        assertFalse(pay.isFinishing());
        assertEquals(103, qualification(304).optInt("status"));
        assertFalse(qualification(304).optBoolean("margin_paid"));
    }

    @Test
    public void statusAndPassedPagesShowTheReasonAndLicences() {
        // Row 1 is the rejected category, whose page shows the reason and its one licence; row 2
        // is the passed one.
        ProductQualificationStatusActivity status = openRow(1, ProductQualificationStatusActivity.class);
        assertEquals("未通过", text(status, R.id.qualification_state));
        assertEquals("备案登记表已过期", text(status, R.id.qualification_reason));
        assertEquals(List.of("酒类流通备案登记表  已过期"), licenses(status));

        ProductQualificationPassedActivity passed = openRow(2, ProductQualificationPassedActivity.class);
        assertEquals("已通过", text(passed, R.id.qualification_state));
        assertEquals(List.of("保健食品批准证书  国食健字G20150123"), licenses(passed));
    }
}
