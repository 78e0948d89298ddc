package com.baidu.tbadk.core;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.PageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;

/**
 * Base of the screens made of fragments. Like BaseActivity, its listeners carry its unique id and
 * are dropped when it is destroyed, and the skin is applied on its first resume.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private final BdUniqueId mUniqueId = BdUniqueId.gen();
    private int mSkinType = -1;
    private final PageContext<BaseFragmentActivity> mPageContext = new PageContext<BaseFragmentActivity>() {
        @Override
        public Activity getPageActivity() {
            return BaseFragmentActivity.this;
        }

        @Override
        public BaseFragmentActivity getOrignalPage() {
            return BaseFragmentActivity.this;
        }

        @Override
        public BdUniqueId getUniqueId() {
            return mUniqueId;
        }

        @Override
        public void registerListener(MessageListener<?> listener) {
            listener.setTag(mUniqueId);
            MessageManager.getInstance().registerListener(listener);
        }
    };

    public PageContext<BaseFragmentActivity> getPageContext() {
        return this.mPageContext;
    }

    @Override
    protected void onResume() {
        super.onResume();
        int skinType = TbadkCoreApplication.getInst().getSkinType();
        if (skinType != this.mSkinType) {
            this.mSkinType = skinType;
            onChangeSkinType(skinType);
        }
    }

    protected void onChangeSkinType(int skinType) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.mUniqueId);
        MessageManager.getInstance().removeMessage(this.mUniqueId);
    }
}
