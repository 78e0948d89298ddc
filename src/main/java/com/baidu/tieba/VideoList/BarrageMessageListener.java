/*
 * Listens for the command given at construction and, on each message, asks the activity's barrage
 * controller to load again; the message's content is never read.
 */
package com.baidu.tieba.VideoList;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * A barrage was sent (2016475): the playing video's barrage loads again.
 */
class BarrageMessageListener extends CustomMessageListener {
    private final VideoListActivity mActivity;

    BarrageMessageListener(VideoListActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        this.mActivity.getBarrageController().load();
    }
}
