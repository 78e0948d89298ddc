/*
 * Sends the request for a user's on-shelf products under the page's tag. registerTask must run
 * first, and the page's own listener handles the reply.
 */
package com.baidu.tieba.ecomm.model;

import com.baidu.adp.framework.message.HttpMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.ecomm.message.ResponseHisProductListMessage;

/**
 * A user's products on shelf (1003136), for the page that lists them; the page hears the reply.
 */
public class HisProductListModel extends EcommModel {
    public static final int CMD = 1003136;
    /**
     * userId and sex are only stored for the page; requestProductList sends its argument, not this
     * field.
     */
    private String userId;
    private int sex;

    public HisProductListModel(TbPageContext<?> pageContext) {
        super(pageContext.getUniqueId());
    }

    public void registerTask() {
        registerTask(CMD, "c/e/ecomm/getHisProduct", ResponseHisProductListMessage.class);
    }

    public void requestProductList(String userId) {
        HttpMessage message = new HttpMessage(CMD);
        // Each call sends a fresh request; nothing here drops an earlier one.
        message.addParam("user_id", userId);
        sendMessage(message);
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getSex() {
        return this.sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
