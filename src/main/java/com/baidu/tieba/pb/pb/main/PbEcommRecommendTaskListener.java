package com.baidu.tieba.pb.pb.main;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tieba.pb.data.PbEcommRecommendHolder;

/**
 * The thread page's call for the recommendation row (2016471): puts the row into the list's data,
 * makes its row adapter and hands it the page's button listener.
 */
class PbEcommRecommendTaskListener extends CustomMessageListener {
    PbEcommRecommendTaskListener(int cmd) {
        super(cmd);
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> message) {
        if (message == null || !(message.getData() instanceof PbEcommRecommendHolder)) {
            return;
        }
        PbEcommRecommendHolder holder = (PbEcommRecommendHolder) message.getData();
        PbEcommStatic.insertRecommendData(holder);
        PbEcommStatic.createRecommendItem(holder);
        PbEcommStatic.bindClickListener(holder);
    }
}
