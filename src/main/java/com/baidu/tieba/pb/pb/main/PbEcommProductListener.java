package com.baidu.tieba.pb.pb.main;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.pb.data.PbEcommDataHolder;

/**
 * The thread page's call for the product header and card (2016472, shared with the person page,
 * whose payload is left alone): makes both views the first time, shows the deal in them, puts them
 * on the list and gives them the page's skin.
 */
class PbEcommProductListener extends CustomMessageListener {
    PbEcommProductListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message == null || !(message.getData() instanceof PbEcommDataHolder)) {
            return;
        }
        PbEcommDataHolder holder = (PbEcommDataHolder) message.getData();
        if (holder.headerView == null || holder.cardView == null) {
            PbEcommStatic.createHeaderViews(holder);
        }
        PbEcommStatic.bindHeaderData(holder);
        PbEcommStatic.addHeaderViews(holder);
        PbEcommStatic.changeSkinType(holder);
    }
}
