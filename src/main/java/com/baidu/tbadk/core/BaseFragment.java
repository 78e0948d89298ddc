package com.baidu.tbadk.core;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tieba.R;

/**
 * Base of the app's fragments, hosted by a BaseFragmentActivity. The listeners and requests it
 * registers carry its own unique id and are dropped when it is destroyed. Like BaseActivity, it
 * lays a loading view and a retry view over a view of its page.
 */
public class BaseFragment extends Fragment {
    private final BdUniqueId mUniqueId = BdUniqueId.gen();
    private View mLoadingView;
    private View mNetRefreshView;
    private boolean mIsPrimary;

    public BaseFragmentActivity getBaseFragmentActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    public TbPageContext<?> getPageContext() {
        return getActivity() == null ? null : getBaseFragmentActivity().getPageContext();
    }

    public BdUniqueId getUniqueId() {
        return this.mUniqueId;
    }

    public void registerListener(MessageListener<?> listener) {
        listener.setTag(this.mUniqueId);
        MessageManager.getInstance().registerListener(listener);
    }

    /** Registers the listener for this cmd, whatever cmd it was made with. */
    public void registerListener(int cmd, MessageListener<?> listener) {
        listener.setTag(this.mUniqueId);
        MessageManager.getInstance().registerListener(cmd, listener);
    }

    public void sendMessage(Message<?> message) {
        message.setTag(this.mUniqueId);
        MessageManager.getInstance().sendMessage(message);
    }

    public void showToast(String text) {
        if (getActivity() != null) {
            getBaseFragmentActivity().showToast(text);
        }
    }

    public void showToast(int resId) {
        showToast(getString(resId));
    }

    /** Whether this fragment is the one its host shows now. */
    public boolean isPrimary() {
        return this.mIsPrimary;
    }

    /** Called when the host shows this fragment. */
    public void onPrimary() {
        this.mIsPrimary = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPrimary();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.mIsPrimary = false;
    }

    public void onChangeSkinType(int skinType) {
    }

    protected void onNetRefreshButtonClicked() {
    }

    public void showLoadingView(View root, boolean fullScreen) {
        if (this.mLoadingView == null) {
            this.mLoadingView = new ProgressBar(getActivity());
        }
        BaseActivity.overlay(root, this.mLoadingView);
    }

    public void hideLoadingView(View root) {
        BaseActivity.removeOverlay(this.mLoadingView);
    }

    /** Lays a retry view with this text over the root; its button calls onNetRefreshButtonClicked. */
    public void showNetRefreshView(View root, String text, boolean fullScreen) {
        View layout = BaseActivity.createNetRefreshView(getActivity(), text, v -> onNetRefreshButtonClicked());
        layout.setId(R.id.net_refresh_view);
        hideNetRefreshView(root);
        this.mNetRefreshView = layout;
        BaseActivity.overlay(root, layout);
    }

    public void hideNetRefreshView(View root) {
        BaseActivity.removeOverlay(this.mNetRefreshView);
        this.mNetRefreshView = null;
    }

    /** Puts the retry view's content at the default distance from the top. */
    public void setNetRefreshViewEmotionDefMarginTop() {
        if (this.mNetRefreshView != null) {
            this.mNetRefreshView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.ds88), 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.mUniqueId);
        MessageManager.getInstance().removeMessage(this.mUniqueId);
    }
}
