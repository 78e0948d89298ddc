package com.baidu.tieba.bigimg.pb;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.R;

/**
 * The drift-bottle page's view: the title bar, the WebView, and the loading, error and "bottle
 * thrown" views laid over it. The bar offers report on a bottle's detail page, the user's own
 * bottles on the home page, and the way back home on the other pages.
 */
public class BigImgWebController {
    /** How long the "bottle thrown" view stays, in milliseconds. */
    private static final long SENT_VIEW_TIME = 2000;
    private final BigImgNavagation mNavigation;
    private final TextView mReportButton;
    private final TextView mSwitchButton;
    private final View mLoadingView;
    private final View mErrorView;
    private final TextView mErrorText;
    private final View mSentView;
    private final Runnable mHideSentView;
    private WebView mWebView;
    private boolean mLoadFailed;
    private boolean mHomePage;
    private boolean mPersonalPage;

    public BigImgWebController(final BigImgPbActivity activity) {
        activity.setContentView(R.layout.big_img_pb_activity);
        this.mNavigation = (BigImgNavagation) activity.findViewById(R.id.bottle_navigation);
        this.mNavigation.setTitleText(activity.getString(R.string.bottle_title));
        this.mNavigation.getBackImageView().setOnClickListener(v -> activity.goBack());
        this.mReportButton = (TextView) activity.findViewById(R.id.bottle_report);
        this.mReportButton.setOnClickListener(v -> activity.openPostReport());
        this.mSwitchButton = (TextView) activity.findViewById(R.id.bottle_switch);
        // From the home page to the user's own bottles; from any other page back home, logged as
        // c11949 when leaving the user's own bottles.
        this.mSwitchButton.setOnClickListener(v -> {
            if (this.mHomePage) {
                activity.openPersonalBottle();
            } else {
                activity.openBottleHome(this.mPersonalPage);
            }
        });
        this.mLoadingView = activity.findViewById(R.id.bottle_loading);
        this.mErrorView = activity.findViewById(R.id.bottle_error);
        this.mErrorText = (TextView) activity.findViewById(R.id.bottle_error_text);
        activity.findViewById(R.id.bottle_error_retry).setOnClickListener(v -> {
            this.mErrorView.setVisibility(View.GONE);
            if (this.mWebView != null) {
                this.mWebView.reload();
            }
        });
        this.mSentView = activity.findViewById(R.id.bottle_sent_view);
        this.mHideSentView = () -> this.mSentView.setVisibility(View.GONE);
        try {
            this.mWebView = new WebView(activity);
        } catch (RuntimeException e) {
            // No working WebView on this phone: getWebView gives null and the activity finishes.
            this.mWebView = null;
            return;
        }
        this.mWebView.setId(R.id.bottle_web_view);
        this.mWebView.getSettings().setJavaScriptEnabled(true);
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.bottle_content);
        content.addView(this.mWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return this.mWebView;
    }

    /**
     * Sets the bar for the page at url. A detail page opened from home (isFromHome) needs no
     * button back home: back returns there.
     */
    public void setUrl(String url, boolean isFromHome) {
        boolean detail = url.contains("/n/drift-bottle/detail");
        this.mHomePage = url.contains("/n/drift-bottle/home");
        this.mPersonalPage = url.contains("/n/drift-bottle/personal-bottle");
        this.mReportButton.setVisibility(detail ? View.VISIBLE : View.GONE);
        this.mSwitchButton.setText(this.mHomePage ? R.string.bottle_mine : R.string.bottle_home);
        this.mSwitchButton.setVisibility(detail && isFromHome ? View.GONE : View.VISIBLE);
    }

    /** Shows the "bottle thrown" view for a while; it takes every touch meanwhile. */
    public void onBottleSent() {
        this.mSentView.removeCallbacks(this.mHideSentView);
        this.mSentView.setVisibility(View.VISIBLE);
        this.mSentView.postDelayed(this.mHideSentView, SENT_VIEW_TIME);
    }

    /** A page finished loading: the error view goes unless this load failed. */
    public void onPageLoaded() {
        if (!this.mLoadFailed) {
            this.mErrorView.setVisibility(View.GONE);
        }
    }

    /** The error view with its retry button; the text says whether the network is missing. */
    public void showError(boolean noNetwork) {
        this.mLoadFailed = true;
        this.mErrorText.setText(noNetwork ? R.string.no_network_text : R.string.neterror);
        this.mErrorView.setVisibility(View.VISIBLE);
    }

    /** A page starting to load clears the failure of the one before. */
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            this.mLoadFailed = false;
        }
        this.mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /** Skin 1 is night mode. */
    public void onChangeSkinType(int skinType) {
        boolean isNightMode = skinType == 1;
        this.mNavigation.setSkinMode(isNightMode);
        int color = SkinManager.getColor(skinType, isNightMode ? R.color.bottle_nav_light : R.color.bottle_nav_title_day);
        this.mReportButton.setTextColor(color);
        this.mSwitchButton.setTextColor(color);
    }

    public void release() {
        this.mSentView.removeCallbacks(this.mHideSentView);
        if (this.mWebView != null) {
            ((ViewGroup) this.mWebView.getParent()).removeView(this.mWebView);
            this.mWebView.destroy();
            this.mWebView = null;
        }
    }
}
