package com.baidu.tieba.tbadkCore.jsbridge;

import android.webkit.JsPromptResult;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets a page call native code through prompt(). The prompt text is a JSON object naming the
 * object and method and carrying the argument:
 * {"interfaceName":"TbJsBridge","methodName":"toast","param":{"text":"..."}}; param may also be a
 * JSON text. The call goes to each handler in turn until one handles it.
 */
public class JsBridge {
    private final List<JsInterfaceHandler> mHandlers = new CopyOnWriteArrayList<>();

    public void addHandler(JsInterfaceHandler handler) {
        if (handler != null) {
            this.mHandlers.add(handler);
        }
    }

    /** True when a handler handled the prompt; false for a prompt that is no bridge call. */
    public boolean dealJsPrompt(String message, JsPromptResult result) {
        JSONObject call;
        try {
            call = new JSONObject(message);
        } catch (Exception e) {
            return false;
        }
        String objName = call.optString("interfaceName");
        String methodName = call.optString("methodName");
        Object param = call.opt("param");
        String req = param == null || param == JSONObject.NULL ? "{}" : param.toString();
        for (JsInterfaceHandler handler : this.mHandlers) {
            if (handler.dealJsInterface(objName, methodName, req, result)) {
                return true;
            }
        }
        return false;
    }

    public void release() {
        this.mHandlers.clear();
    }
}
