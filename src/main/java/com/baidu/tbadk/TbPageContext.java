package com.baidu.tbadk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.PageContext;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.LayoutMode;

/**
 * The page context of a BaseActivity, handed to its models and views.
 */
public class TbPageContext<T> implements PageContext<T> {
    private final BaseActivity<T> mActivity;

    public TbPageContext(BaseActivity<T> activity) {
        this.mActivity = activity;
    }

    @Override
    public Activity getPageActivity() {
        return this.mActivity;
    }

    public BaseActivity<T> getActivity() {
        return this.mActivity;
    }

    public LayoutMode getLayoutMode() {
        return this.mActivity.getLayoutMode();
    }

    public Context getContext() {
        return this.mActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getOrignalPage() {
        return (T) this.mActivity;
    }

    @Override
    public BdUniqueId getUniqueId() {
        return this.mActivity.getUniqueId();
    }

    @Override
    public void registerListener(MessageListener<?> listener) {
        this.mActivity.registerListener(listener);
    }

    /** Sends the message tagged with the page's id. */
    public void sendMessage(Message<?> message) {
        this.mActivity.sendMessage(message);
    }

    public Resources getResources() {
        return this.mActivity.getResources();
    }

    public String getString(int resId) {
        return this.mActivity.getString(resId);
    }

    public void showToast(String text) {
        Toast.makeText(this.mActivity, text, Toast.LENGTH_SHORT).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }
}
