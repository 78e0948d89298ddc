package com.baidu.tieba.ecomm.model;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.core.TbConfig;
import com.baidu.tieba.ecomm.message.EcommJsonHttpResponsedMessage;
import com.baidu.tieba.ecomm.message.EcommOrderDetailResponseHttpMessage;

/**
 * Registers the tasks of a page that loads and changes one order: the detail (1003119) and the
 * buyer's confirmation of receipt (1003172), which no registrar holds.
 */
public class OrderDetailLoader {
    public static final int CMD_ORDER_DETAIL = 1003119;
    public static final int CMD_ORDER_RECEIVE = 1003172;
    public static final String ORDER_RECEIVE = "c/c/encourage/ecomm/order/receive";
    private final BdUniqueId mPageId;

    public OrderDetailLoader(BdUniqueId pageId) {
        this.mPageId = pageId;
    }

    public BdUniqueId getPageId() {
        return this.mPageId;
    }

    public void registerOrderTask() {
        EcommModel.registerTask(CMD_ORDER_DETAIL, TbConfig.ECOMM_GET_ORDER_DETAIL, EcommOrderDetailResponseHttpMessage.class);
        EcommModel.registerTask(CMD_ORDER_RECEIVE, ORDER_RECEIVE, EcommJsonHttpResponsedMessage.class);
    }
}
