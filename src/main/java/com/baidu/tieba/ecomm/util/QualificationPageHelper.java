/*
 * Maps a category's status to the config of the page to open, then sends that config as one custom
 * message through MessageManager instead of starting an activity itself.
 */
package com.baidu.tieba.ecomm.util;

import android.app.Activity;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.ProductQualificationPassedActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationPayActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationStatusActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationUploadActivityConfig;
import com.baidu.tbadk.core.frameworkData.IntentConfig;
import com.baidu.tieba.ecomm.data.ProductCategory;

/**
 * Opens the page a category's qualification state needs: none yet, the licence upload; passed (1),
 * the passed page; reviewing (2), refused (3) and locked (4, 5), the status page with the reason;
 * deposit unpaid (103), the payment. Upload and payment answer the request code.
 */
public class QualificationPageHelper {
    public static void startForResult(Activity activity, int requestCode, ProductCategory category) {
        IntentConfig config;
        // Statuses 2 to 5 all open the status page with the category's remark and differ only in
        // the status constant; none of them is given the request code.
        switch (category.getStatus()) {
            case 1:
                config = new ProductQualificationPassedActivityConfig(activity, category);
                break;
            case 2:
                config = new ProductQualificationStatusActivityConfig(activity, ProductQualificationStatusActivityConfig.STATUS_APPLYING, category.getRemark(), category);
                break;
            case 3:
                config = new ProductQualificationStatusActivityConfig(activity, ProductQualificationStatusActivityConfig.STATUS_FAIL, category.getRemark(), category);
                break;
            case 4:
                config = new ProductQualificationStatusActivityConfig(activity, ProductQualificationStatusActivityConfig.STATUS_LOCKED, category.getRemark(), category);
                break;
            case 5:
                config = new ProductQualificationStatusActivityConfig(activity, ProductQualificationStatusActivityConfig.STATUS_MARGIN_LOCKED, category.getRemark(), category);
                break;
            // Payment and upload are the two configs built with requestCode; for status 103 the
            // caller's code goes to the payment page.
            case 103:
                config = new ProductQualificationPayActivityConfig(activity, requestCode, category);
                break;
            // Any status not listed, such as 0 or 6, falls through to here and opens the upload
            // page.
            default:
                config = new ProductQualificationUploadActivityConfig(activity, requestCode, category);
                break;
        }
        // The config travels as a CustomMessage; the helper sends it and returns without waiting
        // for any answer.
        MessageManager.getInstance().sendMessage(new CustomMessage<>(2002001, config));
    }
}
