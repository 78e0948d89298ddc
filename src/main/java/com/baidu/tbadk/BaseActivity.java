package com.baidu.tbadk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.Message;
import com.baidu.tbadk.core.LayoutMode;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.view.LoadingDialog;
import com.baidu.tieba.R;

/**
 * Base of the app's screens. The listeners and requests it registers carry its unique id and are
 * dropped when it is destroyed. It lays a loading view and a retry view over a page's root view,
 * and applies the skin (day mode here) once the page is built, on its first resume.
 */
public class BaseActivity<T> extends Activity implements View.OnClickListener {
    private final BdUniqueId mUniqueId = BdUniqueId.gen();
    private TbPageContext<T> mPageContext;
    private View mLoadingView;
    private View mNetRefreshView;
    private boolean mNetRefreshMarginTop;
    private int mSkinType = -1;
    private final LayoutMode mLayoutMode = new LayoutMode();
    private LoadingDialog mLoadingDialog;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());

    public TbPageContext<T> getPageContext() {
        if (this.mPageContext == null) {
            this.mPageContext = new TbPageContext<T>(this);
        }
        return this.mPageContext;
    }

    public Activity getActivity() {
        return this;
    }

    public LayoutMode getLayoutMode() {
        return this.mLayoutMode;
    }

    public BdUniqueId getUniqueId() {
        return this.mUniqueId;
    }

    public void registerListener(MessageListener<?> listener) {
        getPageContext().registerListener(listener);
    }

    public void sendMessage(Message<?> message) {
        getPageContext().sendMessage(message);
    }

    /** Whether a swipe from the screen's edge closes it. This build has no such gesture: no screen closes by swiping. */
    public void setSwipeBackEnabled(boolean enabled) {
    }

    public void showToast(String text) {
        showToast(text, true);
    }

    public void showToast(String text, boolean isShort) {
        Toast.makeText(this, text, isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public void showToast(int resId) {
        showToast(getString(resId));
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
    public void onClick(View v) {
    }

    public void showLoadingView(View root) {
        showLoadingView(root, false);
    }

    public void showLoadingView(View root, boolean fullScreen) {
        if (this.mLoadingView == null) {
            this.mLoadingView = new ProgressBar(this);
        }
        overlay(root, this.mLoadingView);
    }

    /** The loading view over the root; height is the height in pixels it asks for, which the overlay fills anyway. */
    public void showLoadingView(View root, boolean fullScreen, int height) {
        showLoadingView(root, fullScreen);
    }

    public void hideLoadingView(View root) {
        removeOverlay(this.mLoadingView);
    }

    /** Lays a retry view with this text over the root; its button calls onNetRefreshButtonClicked. */
    public void showNetRefreshView(View root, String text, boolean fullScreen) {
        View layout = createNetRefreshView(this, text, v -> onNetRefreshButtonClicked());
        layout.setPadding(0, this.mNetRefreshMarginTop ? getResources().getDimensionPixelSize(R.dimen.ds88) : 0, 0, 0);
        hideNetRefreshView(root);
        this.mNetRefreshView = layout;
        overlay(root, layout);
    }

    public void hideNetRefreshView(View root) {
        removeOverlay(this.mNetRefreshView);
        this.mNetRefreshView = null;
    }

    public void setNetRefreshLayoutMarginTop(boolean marginTop) {
        this.mNetRefreshMarginTop = marginTop;
    }

    protected void onNetRefreshButtonClicked() {
    }

    /** Shows a dialog with this text that stays until closeLoadingDialog. */
    public void showLoadingDialog(String text) {
        if (this.mLoadingDialog == null) {
            this.mLoadingDialog = new LoadingDialog(getPageContext());
        }
        this.mLoadingDialog.setMessage(text);
        this.mLoadingDialog.setVisible(true);
    }

    /** Whether the page draws under a sticky immersive status bar. This build draws no such bar. */
    public void setUseStyleImmersiveSticky(boolean useStyleImmersiveSticky) {
    }

    public void closeActivity() {
        finish();
    }

    public void closeLoadingDialog() {
        if (this.mLoadingDialog != null) {
            this.mLoadingDialog.setVisible(false);
        }
    }

    /** Keeps the focused field in sight when the window's layout changes, as when the keyboard opens. */
    public void addGlobalLayoutListener() {
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            View focus = getCurrentFocus();
            if (focus != null) {
                focus.requestRectangleOnScreen(new Rect(0, 0, focus.getWidth(), focus.getHeight()));
            }
        });
    }

    /** Focuses the field and opens the keyboard on it a moment later, once the window is up. */
    public void ShowSoftKeyPadDelay(View view) {
        ShowSoftKeyPadDelay(view, 200);
    }

    /** The same after this many milliseconds. */
    public void ShowSoftKeyPadDelay(View view, int delay) {
        this.mHandler.postDelayed(() -> {
            view.requestFocus();
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
        }, delay);
    }

    /** Lets the window shrink above the soft keyboard. */
    public void adjustResizeForSoftInput() {
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /** The retry view of a page (an activity's or a fragment's): the text over a button that calls onRefresh. */
    public static View createNetRefreshView(Context context, String text, View.OnClickListener onRefresh) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundColor(context.getResources().getColor(R.color.cp_bg_line_d));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(context.getResources().getColor(R.color.cp_cont_d));
        Button button = new Button(context);
        button.setText(R.string.refresh_view_button_text);
        button.setOnClickListener(onRefresh);
        layout.addView(textView);
        layout.addView(button);
        return layout;
    }

    /** Lays the view over the root, filling it, unless it is already laid somewhere. */
    public static void overlay(View root, View view) {
        if (root instanceof ViewGroup && view.getParent() == null) {
            ((ViewGroup) root).addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
    }

    public static void removeOverlay(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeLoadingDialog();
        this.mHandler.removeCallbacksAndMessages(null);
        MessageManager.getInstance().unRegisterListener(this.mUniqueId);
        MessageManager.getInstance().removeMessage(this.mUniqueId);
    }

    private View mProgressBar;

    /** Moves the retry view down below the title bar. */
    public void setNetRefreshViewEmotionDefMarginTop() {
        setNetRefreshLayoutMarginTop(true);
        if (this.mNetRefreshView != null) {
            this.mNetRefreshView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.ds88), 0, 0);
        }
    }

    /** A small spinner in the middle of the window while something is sent. */
    public void showProgressBar() {
        if (this.mProgressBar == null) {
            this.mProgressBar = new ProgressBar(this);
        }
        if (this.mProgressBar.getParent() == null) {
            ((ViewGroup) getWindow().getDecorView()).addView(this.mProgressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void hideProgressBar() {
        removeOverlay(this.mProgressBar);
    }


    /** The transition of a page opening; a page picks one through ActivityPendingTransitionFactory. */
    public void enterExitAnimation() {
    }

    /** The transition of a page closing, run as it finishes. */
    public void closeAnimation() {
    }

    @Override
    public void finish() {
        super.finish();
        closeAnimation();
    }
}
