/*
 * Checks the routing the shop module installs: each config named in SCREENS is built by reflection
 * with dummy arguments and sent in message 2002001, and the test asserts which activity the app
 * then starts. It ends by dispatching response 2016473, which must open EcommPersonManagerActivity
 * with show_type 4, and by finding two registered tasks.
 */
package com.baidu.tieba.ecomm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.AppTestCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

/** EcommStatic, loaded at start, maps each of the shop's 28 configs to its screen and registers the shop's tasks. */
public class EcommStaticTest extends AppTestCase {
    /**
     * Each pair is a config prefix, expanded to
     * com.baidu.tbadk.core.atomData.<prefix>ActivityConfig, and an activity prefix, expanded to
     * com.baidu.tieba.ecomm.activity.<prefix>Activity; the two differ only for the three express
     * screens, so EcommExpressEdit expects ExpressEditActivity.
     */
    private static final String[][] SCREENS = {
            {"EcommAddCommodity", "EcommAddCommodity"}, {"AddressManager", "AddressManager"}, {"EditAddress", "EditAddress"},
            {"EcommPersonManager", "EcommPersonManager"}, {"EcommOrderDetail", "EcommOrderDetail"}, {"EcommOrderEditFee", "EcommOrderEditFee"},
            {"EcommProductList", "EcommProductList"}, {"EcommEnsureOrder", "EcommEnsureOrder"}, {"HisProductList", "HisProductList"},
            {"EcommExpressEdit", "ExpressEdit"}, {"EcommExpressSelect", "ExpressSelect"}, {"EcommExpressDetail", "ExpressDetail"},
            {"EcommSellerAuthStatus", "EcommSellerAuthStatus"}, {"SellerCertification", "SellerCertification"},
            {"EcommProductCategoryList", "EcommProductCategoryList"}, {"EcommForumSearch", "EcommForumSearch"},
            {"EcommProductCategorySearch", "EcommProductCategorySearch"}, {"EcommWindowList", "EcommWindowList"},
            {"ProductCertification", "ProductCertification"}, {"ProductQualificationUpload", "ProductQualificationUpload"},
            {"EcommSellerError", "EcommSellerError"}, {"ProductQualificationPay", "ProductQualificationPay"},
            {"EcommProductDetail", "EcommProductDetail"}, {"ProductQualificationPassed", "ProductQualificationPassed"},
            {"ProductQualificationStatus", "ProductQualificationStatus"}, {"EcommRefundInfoEdit", "EcommRefundInfoEdit"},
            {"EcommRefundInfoDetail", "EcommRefundInfoDetail"}, {"EcommSellerRefuseRefundReason", "EcommSellerRefuseRefundReason"},
    };

    @Test
    public void eachConfigOpensItsScreen() throws Exception {
        for (String[] screen : SCREENS) {
            Class<?> type = Class.forName("com.baidu.tbadk.core.atomData." + screen[0] + "ActivityConfig");
            // The shortest public constructor taking a Context first is used, so the fewest
            // arguments need dummy values; each listed config must have one.
            Constructor<?> shortest = null;
            for (Constructor<?> constructor : type.getConstructors()) {
                if (constructor.getParameterTypes()[0] == Context.class && (shortest == null || constructor.getParameterCount() < shortest.getParameterCount())) {
                    shortest = constructor;
                }
            }
            Object[] args = new Object[shortest.getParameterCount()];
            args[0] = RuntimeEnvironment.getApplication();
            for (int i = 1; i < args.length; i++) {
                Class<?> p = shortest.getParameterTypes()[i];
                // Dummy values by type: 0 for int, 0L for long, false for boolean, "1" for String,
                // null otherwise; a (Context, String, int) constructor gets (application, "1", 0).
                args[i] = p == int.class ? (Object) 0 : p == long.class ? (Object) 0L : p == boolean.class ? (Object) false : p == String.class ? "1" : null;
            }
            MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, (IntentConfig) shortest.newInstance(args)));
            // Taking the next started intent consumes it, so each pass sees only the screen its
            // own message started; a null intent fails with the config name as message.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(screen[0], intent);
            assertEquals("com.baidu.tieba.ecomm.activity." + screen[1] + "Activity", intent.getComponent().getClassName());
        }
        MessageManager.getInstance().dispatchResponsedMessage(new CustomResponsedMessage<>(2016473, true));
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.tieba.ecomm.activity.EcommPersonManagerActivity", orders.getComponent().getClassName());
        // The default of 0 makes a missing show_type extra fail instead of passing.
        assertEquals(4, orders.getIntExtra("show_type", 0));
        assertNotNull(MessageManager.getInstance().findTask(1003131));
        assertNotNull(MessageManager.getInstance().findTask(1003116));
    }
}
