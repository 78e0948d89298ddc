/*
 * Wraps a page's activity so its models and views can reach its resources, strings, toasts and
 * unique id without knowing the activity type. The id and layout mode are read from the activity
 * once, at construction, and registerListener and sendMessage stamp that id on what they hand to
 * MessageManager. The owning activity's onDestroy later unregisters listeners and removes messages
 * by the same id.
 */
package com.baidu.tbadk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.base.PageContext;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.adp.lib.util.UiUtils;
import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tbadk.core.LayoutMode;

/**
 * The page context of a BaseActivity or a BaseFragmentActivity, handed to its models and views.
 */
public class TbPageContext<T> implements PageContext<T> {
    private final Activity mActivity;
    private final BaseActivity<T> mBaseActivity;
    private final BdUniqueId mUniqueId;
    private final LayoutMode mLayoutMode;

    public TbPageContext(BaseActivity<T> activity) {
        this.mActivity = activity;
        this.mBaseActivity = activity;
        this.mUniqueId = activity.getUniqueId();
        this.mLayoutMode = activity.getLayoutMode();
    }

    public TbPageContext(BaseFragmentActivity activity) {
        this.mActivity = activity;
        // A fragment screen has no BaseActivity, so getActivity returns null here while
        // getPageActivity and getContext still return the activity.
        this.mBaseActivity = null;
        this.mUniqueId = activity.getUniqueId();
        this.mLayoutMode = activity.getLayoutMode();
    }

    @Override
    public Activity getPageActivity() {
        return this.mActivity;
    }

    /** The BaseActivity of the page, or null for a BaseFragmentActivity. */
    public BaseActivity<T> getActivity() {
        return this.mBaseActivity;
    }

    public LayoutMode getLayoutMode() {
        return this.mLayoutMode;
    }

    public Context getContext() {
        return this.mActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T getOrignalPage() {
        // The cast to T is unchecked: a T that does not match the activity's class fails only
        // where the caller uses the result, with a ClassCastException.
        return (T) this.mActivity;
    }

    @Override
    public BdUniqueId getUniqueId() {
        return this.mUniqueId;
    }

    @Override
    public void registerListener(MessageListener<?> listener) {
        // The tag is set before registering so that unRegisterListener with this id, run in the
        // page's onDestroy, also finds this listener.
        listener.setTag(this.mUniqueId);
        MessageManager.getInstance().registerListener(listener);
    }

    /** Sends the message tagged with the page's id. */
    public void sendMessage(Message<?> message) {
        // Tagging lets removeMessage with the page's id drop this message once the page is
        // destroyed.
        message.setTag(this.mUniqueId);
        MessageManager.getInstance().sendMessage(message);
    }

    public Resources getResources() {
        return this.mActivity.getResources();
    }

    public String getString(int resId) {
        return this.mActivity.getString(resId);
    }

    public void showToast(String text) {
        UiUtils.showToast(this.mActivity, text);
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }
}
