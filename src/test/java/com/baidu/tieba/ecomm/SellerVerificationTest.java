/*
 * Robolectric tests of the seller verification flow, all run signed in as user 10001. They cover a
 * status page that shows a refusal reason and verifies a phone by SMS code, and a certification
 * form that keeps its draft between openings and posts it to the test server. They also cover an
 * error page whose texts depend on the result code. Assertions read the server's JSON state
 * through mine(), and page driving goes through AppTestCase helpers such as open, waitUntil, text,
 * startedForResult, pickFromAlbum and confirm.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;
import com.baidu.tbadk.core.atomData.EcommSellerErrorActivityConfig;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tieba.AppTestCase;
import com.baidu.tieba.R;
import com.baidu.tieba.ecomm.activity.EcommSellerAuthStatusActivity;
import com.baidu.tieba.ecomm.activity.EcommSellerErrorActivity;
import com.baidu.tieba.ecomm.activity.SellerCertificationActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;


public class SellerVerificationTest extends AppTestCase {
    @Before
    public void signIn() {
        signIn("10001");
    }

    /**
     * Returns the first object in the named server-state array whose "user" string equals user. It
     * returns null when the array is absent or nothing matches, so chaining getInt or getString on
     * the result then throws NullPointerException.
     */
    private static JSONObject mine(String list, String user) {
        JSONArray array = server.getState().optJSONArray(list);
        // The array != null test sits in the loop condition, so a missing list falls through to
        // return null instead of throwing.
        for (int i = 0; array != null && i < array.length(); i++) {
            if (user.equals(array.optJSONObject(i).optString("user"))) {
                return array.optJSONObject(i);
            }
        }
        return null;
    }

    /** An SMS as the phone network hands it over: a GSM deliver PDU with the text in UCS-2. */
    private static Intent sms(String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UTF-16BE gives two bytes per BMP character, which is the byte layout UCS-2 user data
        // expects; a 20-character body gives 40 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // The final header byte is the user-data length in bytes, narrowed to a byte, so it holds
        // a correct count only up to 255 bytes of text; the text itself follows right after.
        pdu.writeBytes(new byte[]{0x00, 0x04, 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00, 0x00, 0x08, 0x62, 0x21, 0x61, 0x70, 0x00, 0x00, 0x23, (byte) text.length});
        pdu.writeBytes(text);
        // Puts one PDU in the "pdus" Object array and sets "format" to 3gpp, the two extras a
        // platform SMS_RECEIVED receiver reads.
        return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    @Test
    public void refusedSellerVerifiesPhoneBySmsCode() {
        EcommSellerAuthStatusActivity page = open(new EcommSellerAuthStatusActivityConfig(RuntimeEnvironment.getApplication()));
        // The status loads asynchronously, so the text view stays hidden until the server answer
        // arrives.
        waitUntil(() -> page.findViewById(R.id.seller_auth_status_text).getVisibility() == View.VISIBLE);
        assertEquals("认证未通过：身份证照片不清晰", text(page, R.id.seller_auth_status_text));

        // On a refused status, the next button opens the phone form instead of leaving the page.
        page.findViewById(R.id.seller_auth_next).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.seller_auth_phone_form).getVisibility());
        ((EditText) page.findViewById(R.id.seller_auth_phone)).setText("13800001111");
        page.findViewById(R.id.seller_auth_code_button).performClick();
        // Requesting a code is asynchronous; the toast signals that the server has stored a code
        // for this user, which the next line reads back.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = mine("ecomm_phone_codes", "10001").optString("code");

        ((EditText) page.findViewById(R.id.seller_auth_code)).setText("1234567");
        page.findViewById(R.id.seller_auth_next).performClick();
        waitUntil(() -> page.findViewById(R.id.seller_auth_code_error).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        // The broadcast carries the real code inside surrounding text; the page is expected to
        // pull out the code and fill the code field, which the wait then checks.
        RuntimeEnvironment.getApplication().sendBroadcast(sms("【贴吧】您的验证码是" + code + "，5分钟内有效"));
        waitUntil(() -> code.equals(text(page, R.id.seller_auth_code)));
        page.findViewById(R.id.seller_auth_next).performClick();
        // 25002 is the request code from certification(); the started page must receive the
        // verified phone as intent_phone.
        IntentForResult next = startedForResult(page, 25002);
        assertEquals("13800001111", next.intent.getStringExtra("intent_phone"));

        // Feeding RESULT_OK back stands for a submitted certification, and the status switches to
        // the pending-review text.
        shadowOf(page).receiveResult(next.intent, Activity.RESULT_OK, null);
        assertEquals("资料已提交，请等待审核", text(page, R.id.seller_auth_status_text));
    }

    @Test
    public void certificationKeepsItsDraftAndReachesTheServer() throws Exception {
        // Seeds a checked phone record, because an unchecked one makes submission fail with the
        // unverified-phone toast, as the third test shows.
        server.getState().getJSONArray("ecomm_phone_codes").put(new JSONObject().put("user", "10001").put("phone", "13800001111").put("checked", true));
        SellerCertificationActivity page = open(certification());
        ((EditText) page.findViewById(R.id.seller_cert_name)).setText("林小");
        ((EditText) page.findViewById(R.id.seller_cert_id_no)).setText("11010519491231002X");
        // Submitting without a front image only shows a toast and leaves the page open.
        page.findViewById(R.id.seller_cert_submit).performClick();
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.seller_cert_front_image).performClick();
        // 12002 is the album picker's request code; pickFromAlbum answers that intent.
        pickFromAlbum(page, startedForResult(page, 12002).intent, 0);
        assertTrue(page.hasFrontImage());

        ((com.baidu.tbadk.core.view.NavigationBar) page.findViewById(R.id.seller_cert_navigation_bar)).getBackImageView().performClick();
        // The back button asks for confirmation first; only after confirm() does the page finish.
        confirm();
        waitUntil(page::isFinishing);

        // A fresh page with the same config must restore the saved draft: both text fields and the
        // front image, but no back image.
        SellerCertificationActivity again = open(certification());
        assertEquals("林小", text(again, R.id.seller_cert_name));
        assertEquals("11010519491231002X", text(again, R.id.seller_cert_id_no));
        assertTrue(again.hasFrontImage());
        assertFalse(again.hasBackImage());
        again.findViewById(R.id.seller_cert_back_image).performClick();
        pickFromAlbum(again, startedForResult(again, 12002).intent, 1);
        again.findViewById(R.id.seller_cert_submit).performClick();
        waitUntil(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        JSONObject seller = mine("ecomm_sellers", "10001");
        // A new seller record starts at status 0 and stores non-empty ids for both pictures.
        assertEquals(0, seller.getInt("status"));
        assertEquals("林小", seller.getString("name"));
        assertFalse(seller.getString("front_pic_id").isEmpty());
        assertFalse(seller.getString("back_pic_id").isEmpty());
    }

    @Test
    public void frontPickedAgainAfterARefusalGoesUpAgain() throws Exception {
        // Keeps a reference to the record added to server state, so the test can flip checked
        // later without searching for it.
        JSONObject code = new JSONObject().put("user", "10001").put("phone", "13800001111").put("checked", false);
        server.getState().getJSONArray("ecomm_phone_codes").put(code);
        SellerCertificationActivity page = open(certification());
        ((EditText) page.findViewById(R.id.seller_cert_name)).setText("林小");
        ((EditText) page.findViewById(R.id.seller_cert_id_no)).setText("11010519491231002X");
        page.findViewById(R.id.seller_cert_front_image).performClick();
        pickFromAlbum(page, startedForResult(page, 12002).intent, 0);
        page.findViewById(R.id.seller_cert_back_image).performClick();
        pickFromAlbum(page, startedForResult(page, 12002).intent, 1);
        page.findViewById(R.id.seller_cert_submit).performClick();
        // While checked is false, the server refuses the submission with this toast and the page
        // stays open.
        waitUntil(() -> "手机号未验证".equals(ShadowToast.getTextOfLatestToast()));
        // JSONArray.put stored this same object, so changing it here changes the server state
        // directly.
        code.put("checked", true);
        page.findViewById(R.id.seller_cert_front_image).performClick();
        pickFromAlbum(page, startedForResult(page, 12002).intent, 2);
        page.findViewById(R.id.seller_cert_submit).performClick();
        waitUntil(page::isFinishing);
        JSONObject seller = mine("ecomm_sellers", "10001");
        // Passes only if later uploads get larger ids; a front id above the back id shows the
        // re-picked front was uploaded again after the refusal. The record text is the failure
        // message.
        assertTrue(seller.toString(), seller.getInt("front_pic_id") > seller.getInt("back_pic_id"));
    }

    private static SellerCertificationActivityConfig certification() {
        // Same request code and phone that the tests above expect, and the same phone as the
        // seeded code records.
        return new SellerCertificationActivityConfig(RuntimeEnvironment.getApplication(), 25002, "13800001111");
    }

    @Test
    public void errorPageShowsTheTextOfItsCode() {
        // 290304 and 290305 get the not-a-certified-seller title with a go-certify action, while
        // code 1 gets the generic failure title with a back action. The server message is shown
        // verbatim in every case.
        for (int code : new int[]{290304, 290305, 1}) {
            EcommSellerErrorActivity page = open(new EcommSellerErrorActivityConfig(RuntimeEnvironment.getApplication(), code, "服务器说明" + code));
            boolean specific = code != 1;
            assertEquals(specific ? "你还不是认证卖家" : "操作没有成功", text(page, R.id.seller_error_title));
            assertEquals("服务器说明" + code, text(page, R.id.seller_error_message));
            assertEquals(specific ? "去认证" : "返回", text(page, R.id.seller_error_action));
        }
    }
}
