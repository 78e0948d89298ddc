/*
 * Loading this class runs a static initializer that wires the e-commerce module into the app's
 * shared registries, and nothing else in the class does any work. It first maps 28 activity config
 * classes to the activities that open for them. It then registers nine HTTP message tasks, each
 * pairing a number with a server URL and a response message class. Last, it registers an
 * initialization task and two message listeners. The code runs once per class load and only when
 * something first initializes EcommStatic, so the registrations exist only after that point.
 */
package com.baidu.tieba.ecomm;

import com.baidu.adp.framework.MessageManager;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.atomData.AddressManagerActivityConfig;
import com.baidu.tbadk.core.atomData.EcommAddCommodityActivityConfig;
import com.baidu.tbadk.core.atomData.EcommEnsureOrderActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressEditActivityConfig;
import com.baidu.tbadk.core.atomData.EcommExpressSelectActivityConfig;
import com.baidu.tbadk.core.atomData.EcommForumSearchActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommOrderEditFeeActivityConfig;
import com.baidu.tbadk.core.atomData.EcommPersonManagerActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductCategoryListActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductCategorySearchActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommProductListActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoDetailActivityConfig;
import com.baidu.tbadk.core.atomData.EcommRefundInfoEditActivityConfig;
import com.baidu.tbadk.core.atomData.EcommSellerAuthStatusActivityConfig;
import com.baidu.tbadk.core.atomData.EcommSellerErrorActivityConfig;
import com.baidu.tbadk.core.atomData.EcommSellerRefuseRefundReasonActivityConfig;
import com.baidu.tbadk.core.atomData.EcommWindowListActivityConfig;
import com.baidu.tbadk.core.atomData.EditAddressActivityConfig;
import com.baidu.tbadk.core.atomData.HisProductListActivityConfig;
import com.baidu.tbadk.core.atomData.ProductCertificationActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationPassedActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationPayActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationStatusActivityConfig;
import com.baidu.tbadk.core.atomData.ProductQualificationUploadActivityConfig;
import com.baidu.tbadk.core.atomData.SellerCertificationActivityConfig;
import com.baidu.tbadk.core.util.TaskRegistry;
import com.baidu.tbadk.task.TbHttpMessageTask;
import com.baidu.tieba.ecomm.activity.AddressManagerActivity;
import com.baidu.tieba.ecomm.activity.EcommAddCommodityActivity;
import com.baidu.tieba.ecomm.activity.EcommEnsureOrderActivity;
import com.baidu.tieba.ecomm.activity.EcommForumSearchActivity;
import com.baidu.tieba.ecomm.activity.EcommOrderDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommOrderEditFeeActivity;
import com.baidu.tieba.ecomm.activity.EcommPersonManagerActivity;
import com.baidu.tieba.ecomm.activity.EcommProductCategoryListActivity;
import com.baidu.tieba.ecomm.activity.EcommProductCategorySearchActivity;
import com.baidu.tieba.ecomm.activity.EcommProductDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommProductListActivity;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoDetailActivity;
import com.baidu.tieba.ecomm.activity.EcommRefundInfoEditActivity;
import com.baidu.tieba.ecomm.activity.EcommSellerAuthStatusActivity;
import com.baidu.tieba.ecomm.activity.EcommSellerErrorActivity;
import com.baidu.tieba.ecomm.activity.EcommSellerRefuseRefundReasonActivity;
import com.baidu.tieba.ecomm.activity.EcommWindowListActivity;
import com.baidu.tieba.ecomm.activity.EditAddressActivity;
import com.baidu.tieba.ecomm.activity.ExpressDetailActivity;
import com.baidu.tieba.ecomm.activity.ExpressEditActivity;
import com.baidu.tieba.ecomm.activity.ExpressSelectActivity;
import com.baidu.tieba.ecomm.activity.HisProductListActivity;
import com.baidu.tieba.ecomm.activity.ProductCertificationActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationPassedActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationPayActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationStatusActivity;
import com.baidu.tieba.ecomm.activity.ProductQualificationUploadActivity;
import com.baidu.tieba.ecomm.activity.SellerCertificationActivity;
import com.baidu.tieba.ecomm.message.EcommCanSendThreadResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommOrderApplyRefundResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommOrderCancelResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommOrderReminderResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommPayOrderResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommProductManagerResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommProductOffShelfResponseHttpMessage;
import com.baidu.tieba.ecomm.message.EcommProductOnShelfResponseHttpMessage;
import com.baidu.tieba.ecomm.message.OrderListResponseMessage;

/**
 * Has no fields or methods. Touching the class, for example through Class.forName, is what
 * triggers the registrations. If the static block throws, Java reports ExceptionInInitializerError
 * and later uses of the class fail with NoClassDefFoundError.
 */
public class EcommStatic {
    static {
        // Each call uses TbadkCoreApplication.getInst() directly, so the application instance must
        // already exist when this class is initialized. Config and activity names do not always
        // line up: the three EcommExpress*ActivityConfig classes map to ExpressEditActivity,
        // ExpressSelectActivity and ExpressDetailActivity. Search by config class, not by name
        // pattern, when changing a mapping.
        TbadkCoreApplication.getInst().RegisterIntent(EcommAddCommodityActivityConfig.class, EcommAddCommodityActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(AddressManagerActivityConfig.class, AddressManagerActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EditAddressActivityConfig.class, EditAddressActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommPersonManagerActivityConfig.class, EcommPersonManagerActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommOrderDetailActivityConfig.class, EcommOrderDetailActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommOrderEditFeeActivityConfig.class, EcommOrderEditFeeActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommProductListActivityConfig.class, EcommProductListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommEnsureOrderActivityConfig.class, EcommEnsureOrderActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(HisProductListActivityConfig.class, HisProductListActivity.class);
        // The config class carries the Ecomm prefix, but the target activity does not.
        TbadkCoreApplication.getInst().RegisterIntent(EcommExpressEditActivityConfig.class, ExpressEditActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommExpressSelectActivityConfig.class, ExpressSelectActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommExpressDetailActivityConfig.class, ExpressDetailActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommSellerAuthStatusActivityConfig.class, EcommSellerAuthStatusActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(SellerCertificationActivityConfig.class, SellerCertificationActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommProductCategoryListActivityConfig.class, EcommProductCategoryListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommForumSearchActivityConfig.class, EcommForumSearchActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommProductCategorySearchActivityConfig.class, EcommProductCategorySearchActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommWindowListActivityConfig.class, EcommWindowListActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(ProductCertificationActivityConfig.class, ProductCertificationActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(ProductQualificationUploadActivityConfig.class, ProductQualificationUploadActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommSellerErrorActivityConfig.class, EcommSellerErrorActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(ProductQualificationPayActivityConfig.class, ProductQualificationPayActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommProductDetailActivityConfig.class, EcommProductDetailActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(ProductQualificationPassedActivityConfig.class, ProductQualificationPassedActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(ProductQualificationStatusActivityConfig.class, ProductQualificationStatusActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommRefundInfoEditActivityConfig.class, EcommRefundInfoEditActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommRefundInfoDetailActivityConfig.class, EcommRefundInfoDetailActivity.class);
        TbadkCoreApplication.getInst().RegisterIntent(EcommSellerRefuseRefundReasonActivityConfig.class, EcommSellerRefuseRefundReasonActivity.class);
        // URLs are built by plain concatenation, so the path constant is appended directly to
        // TbConfig.SERVER_ADDRESS. Any separator between them must come from those constants.
        String getOrderListUrl = TbConfig.SERVER_ADDRESS + TbConfig.ECOMM_ORDER_LIST;
        // Each task follows the same steps: build the URL, create the task from a number and that
        // URL, attach the response class, then register it with MessageManager. The response class
        // is attached before registration, so the registered task already carries it.
        TbHttpMessageTask getOrderListHttpTask = new TbHttpMessageTask(1003116, getOrderListUrl);
        getOrderListHttpTask.setResponsedClass(OrderListResponseMessage.class);
        MessageManager.getInstance().registerTask(getOrderListHttpTask);
        String cancelOrderUrl = TbConfig.SERVER_ADDRESS + TbConfig.ECOMM_ORDER_CANCEL;
        TbHttpMessageTask cancelOrderHttpTask = new TbHttpMessageTask(1003117, cancelOrderUrl);
        cancelOrderHttpTask.setResponsedClass(EcommOrderCancelResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(cancelOrderHttpTask);
        String orderReminderUrl = TbConfig.SERVER_ADDRESS + TbConfig.ECOMM_ORDER_REMINDER;
        TbHttpMessageTask orderReminderHttpTask = new TbHttpMessageTask(1003118, orderReminderUrl);
        orderReminderHttpTask.setResponsedClass(EcommOrderReminderResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(orderReminderHttpTask);
        String applyForRefundUrl = TbConfig.SERVER_ADDRESS + TbConfig.ECOMM_APPLY_FOR_REFUND;
        TbHttpMessageTask applyForRefundHttpTask = new TbHttpMessageTask(1003145, applyForRefundUrl);
        applyForRefundHttpTask.setResponsedClass(EcommOrderApplyRefundResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(applyForRefundHttpTask);
        // From here on, four tasks use path literals in this file instead of TbConfig constants,
        // so changing those paths means editing here.
        String getUserProductUrl = TbConfig.SERVER_ADDRESS + "c/e/ecomm/getUserProduct";
        TbHttpMessageTask getUserProductHttpTask = new TbHttpMessageTask(1003112, getUserProductUrl);
        getUserProductHttpTask.setResponsedClass(EcommProductManagerResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(getUserProductHttpTask);
        // The on-shelf and off-shelf paths share one prefix and differ only in the last segment.
        // They are registered under different numbers, with different response classes.
        String onShelfUrl = TbConfig.SERVER_ADDRESS + "c/c/encourage/ecomm/onShelveProduct";
        TbHttpMessageTask onShelfHttpTask = new TbHttpMessageTask(1003113, onShelfUrl);
        onShelfHttpTask.setResponsedClass(EcommProductOnShelfResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(onShelfHttpTask);
        String offShelfUrl = TbConfig.SERVER_ADDRESS + "c/c/encourage/ecomm/offShelveProduct";
        TbHttpMessageTask offShelfHttpTask = new TbHttpMessageTask(1003114, offShelfUrl);
        offShelfHttpTask.setResponsedClass(EcommProductOffShelfResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(offShelfHttpTask);
        String canSendThreadUrl = TbConfig.SERVER_ADDRESS + "c/e/ecomm/canSendThread";
        TbHttpMessageTask canSendThreadHttpTask = new TbHttpMessageTask(1003128, canSendThreadUrl);
        canSendThreadHttpTask.setResponsedClass(EcommCanSendThreadResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(canSendThreadHttpTask);
        // Unlike the four tasks above it, the payment URL again takes its path from a TbConfig
        // constant.
        String payOrderUrl = TbConfig.SERVER_ADDRESS + TbConfig.ECOMM_ORDER_PAY;
        TbHttpMessageTask payOrderHttpTask = new TbHttpMessageTask(1003131, payOrderUrl);
        payOrderHttpTask.setResponsedClass(EcommPayOrderResponseHttpMessage.class);
        MessageManager.getInstance().registerTask(payOrderHttpTask);
        EcommInitTask initEcommConfigTask = new EcommInitTask();
        // Registered after all HTTP tasks. This class only constructs and registers EcommInitTask;
        // what it does happens inside TaskRegistry and that class.
        TaskRegistry.getInstance().register(initEcommConfigTask);
        // The order and product listeners are each constructed with their own number and then
        // registered with the same MessageManager that received the HTTP tasks above.
        EcommOrderMessageListener orderMessageListener = new EcommOrderMessageListener(2016473);
        MessageManager.getInstance().registerListener(orderMessageListener);
        EcommProductMessageListener productMessageListener = new EcommProductMessageListener(2016474);
        MessageManager.getInstance().registerListener(productMessageListener);
    }
}
