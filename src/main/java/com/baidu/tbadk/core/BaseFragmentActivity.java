package com.baidu.tbadk.core;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.TbPageContext;

/**
 * Base of the screens made of fragments. Like BaseActivity, its listeners carry its unique id and
 * are dropped when it is destroyed, and the skin is applied on its first resume.
 */
public class BaseFragmentActivity extends FragmentActivity {
    private final BdUniqueId mUniqueId = BdUniqueId.gen();
    private int mSkinType = -1;
    private final LayoutMode mLayoutMode = new LayoutMode();
    private TbPageContext<BaseFragmentActivity> mPageContext;

    public TbPageContext<BaseFragmentActivity> getPageContext() {
        if (this.mPageContext == null) {
            this.mPageContext = new TbPageContext<BaseFragmentActivity>(this);
        }
        return this.mPageContext;
    }

    public BdUniqueId getUniqueId() {
        return this.mUniqueId;
    }

    public LayoutMode getLayoutMode() {
        return this.mLayoutMode;
    }

    public void registerListener(MessageListener<?> listener) {
        getPageContext().registerListener(listener);
    }

    public void sendMessage(Message<?> message) {
        getPageContext().sendMessage(message);
    }

    /** Whether a swipe from the screen's edge closes it. This build has no such gesture. */
    public void setSwipeBackEnabled(boolean enabled) {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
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
