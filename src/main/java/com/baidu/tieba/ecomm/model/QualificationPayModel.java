package com.baidu.tieba.ecomm.model;

import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.ProductQualificationPayResponseMessage;

/**
 * The deposit payment of a category: registers the task (1003193) that fetches the deposit's pay
 * order ({order: {pay_id, pay_url}}) for the wallet, which the payment page opens with the category.
 */
public class QualificationPayModel {
    public static final String PAY_ORDER = "c/c/encourage/ecomm/qualification/pay";

    public QualificationPayModel(BaseActivity<?> activity) {
        EcommModel.registerTask(1003193, PAY_ORDER, ProductQualificationPayResponseMessage.class);
    }
}
