/*
 * The address list is fetched in two steps. registerTasks ties the command number to the request
 * path and to AddressListResponseMessage. requestAddressList then sends that command through the
 * page's activity.
 */
package com.baidu.tieba.ecomm.controller;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tieba.ecomm.message.AddressListResponseMessage;
import com.baidu.tieba.ecomm.model.EcommModel;

/** Loads the signed-in user's addresses (1003107) for a page. */
public class AddressController {
    public static final int CMD_ADDRESS_LIST = 1003107;
    /**
     * A relative request path, paired with CMD_ADDRESS_LIST in registerTasks.
     */
    public static final String ADDRESS_LIST = "c/e/ecomm/address/list";
    private final BaseActivity<?> mActivity;

    public AddressController(BaseActivity<?> activity) {
        this.mActivity = activity;
    }

    public void registerTasks() {
        EcommModel.registerTask(CMD_ADDRESS_LIST, ADDRESS_LIST, AddressListResponseMessage.class);
    }

    public void requestAddressList() {
        // The request carries only the command number, with no parameters.
        this.mActivity.sendMessage(new HttpMessage(CMD_ADDRESS_LIST));
    }
}
