package com.baidu.tieba.ecomm;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.*;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.ecomm.activity.*;
import com.baidu.tieba.ecomm.message.*;

class TEMP {
    static void register() {
        TbadkCoreApplication a = TbadkCoreApplication.getInst();
        a.RegisterIntent(AddressManagerActivityConfig.class, AddressManagerActivity.class);
        a.RegisterIntent(EditAddressActivityConfig.class, EditAddressActivity.class);
        a.RegisterIntent(EcommOrderDetailActivityConfig.class, EcommOrderDetailActivity.class);
        a.RegisterIntent(EcommOrderEditFeeActivityConfig.class, EcommOrderEditFeeActivity.class);
        a.RegisterIntent(EcommEnsureOrderActivityConfig.class, EcommEnsureOrderActivity.class);
        t(1003117, TbConfig.ECOMM_ORDER_CANCEL, EcommOrderCancelResponseHttpMessage.class);
        t(1003118, TbConfig.ECOMM_ORDER_REMINDER, EcommOrderReminderResponseHttpMessage.class);
        t(1003145, TbConfig.ECOMM_APPLY_FOR_REFUND, EcommOrderApplyRefundResponseHttpMessage.class);
        t(1003131, TbConfig.ECOMM_ORDER_PAY, EcommPayOrderResponseHttpMessage.class);
    }

    static void t(int cmd, String path, Class c) {
        TbHttpMessageTask task = new TbHttpMessageTask(cmd, TbConfig.SERVER_ADDRESS + path);
        task.setResponsedClass(c);
        MessageManager.getInstance().registerTask(task);
    }
}
