package com.baidu.tieba.VideoList;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * The graffiti of a video changed (2016486): the list loads its first page again.
 */
class GraffitiMessageListener extends CustomMessageListener {
    private final VideoListActivity mActivity;

    GraffitiMessageListener(VideoListActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        this.mActivity.listModel.loadPage(1);
    }
}
