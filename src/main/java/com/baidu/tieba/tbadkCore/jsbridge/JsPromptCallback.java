package com.baidu.tieba.tbadkCore.jsbridge;

import android.webkit.JsPromptResult;

/**
 * Receives the text of a page's JavaScript prompt(). Returns true when it answered the result, so
 * no prompt dialog is shown.
 */
public interface JsPromptCallback {
    boolean onJsPrompt(String message, JsPromptResult result);
}
