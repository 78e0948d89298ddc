package com.baidu.tieba.tbadkCore.jsbridge;

import android.webkit.JsPromptResult;

/**
 * Handles calls that a page makes to a native object through the JsBridge. Returns true when it
 * handled the call and answered the result.
 */
public interface JsInterfaceHandler {
    boolean dealJsInterface(String objName, String methodName, String req, JsPromptResult result);
}
