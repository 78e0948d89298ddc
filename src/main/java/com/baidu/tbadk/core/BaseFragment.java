package com.baidu.tbadk.core;

import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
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

    public void onChangeSkinType(int skinType) {
    }

    protected void onNetRefreshButtonClicked() {
    }

    public void showLoadingView(View root, boolean fullScreen) {
        if (this.mLoadingView == null) {
            this.mLoadingView = new ProgressBar(getActivity());
        }
        overlay(root, this.mLoadingView);
    }

    public void hideLoadingView(View root) {
        removeOverlay(this.mLoadingView);
    }

    /** Lays a retry view with this text over the root; its button calls onNetRefreshButtonClicked. */
    public void showNetRefreshView(View root, String text, boolean fullScreen) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setId(R.id.net_refresh_view);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(getResources().getColor(R.color.cp_bg_line_d));
        TextView textView = new TextView(getActivity());
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.cp_cont_d));
        Button button = new Button(getActivity());
        button.setText(R.string.refresh_view_button_text);
        button.setOnClickListener(v -> onNetRefreshButtonClicked());
        layout.addView(textView);
        layout.addView(button);
        hideNetRefreshView(root);
        this.mNetRefreshView = layout;
        overlay(root, layout);
    }

    public void hideNetRefreshView(View root) {
        removeOverlay(this.mNetRefreshView);
        this.mNetRefreshView = null;
    }

    /** Puts the retry view's content at the default distance from the top. */
    public void setNetRefreshViewEmotionDefMarginTop() {
        if (this.mNetRefreshView != null) {
            this.mNetRefreshView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.ds88), 0, 0);
        }
    }

    private static void overlay(View root, View view) {
        if (root instanceof ViewGroup && view.getParent() == null) {
            ((ViewGroup) root).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    private static void removeOverlay(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MessageManager.getInstance().unRegisterListener(this.mUniqueId);
        MessageManager.getInstance().removeMessage(this.mUniqueId);
    }
}
