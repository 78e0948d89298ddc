package com.baidu.tieba.bigimg.pb;

import android.app.Activity;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.tieba.tbadkCore.jsbridge.JsPromptCallback;

/**
 * The WebView's chrome client for a page that calls native code through prompt(): each prompt goes
 * to the callback first, and only a prompt it does not answer is shown as a dialog. Prompts that
 * arrive while the activity is closing are cancelled.
 */
public class JsPromptChromeClient extends WebChromeClient {
    private final Activity mActivity;
    private JsPromptCallback mCallback;

    public JsPromptChromeClient(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnJsPromptCallback(JsPromptCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        if (this.mActivity == null || this.mActivity.isFinishing()) {
            result.cancel();
            return true;
        }
        if (this.mCallback != null && this.mCallback.onJsPrompt(message, result)) {
            return true;
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
