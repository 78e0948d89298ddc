package com.baidu.tieba.VideoList;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;

/**
 * The app's broadcast that its state changed (2000994): a resumed page that still shows no video
 * loads its first page again.
 */
class PageMessageListener extends CustomMessageListener {
    private final VideoListActivity mActivity;

    PageMessageListener(VideoListActivity activity, int cmd) {
        super(cmd);
        this.mActivity = activity;
    }

    @Override
    public void onMessage(CustomResponsedMessage<?> responsedMessage) {
        if (this.mActivity.isPageResumed() && this.mActivity.getAdapter().getCount() == 0) {
            this.mActivity.listModel.loadPage(1);
        }
    }
}
