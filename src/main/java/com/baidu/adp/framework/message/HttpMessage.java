package com.baidu.adp.framework.message;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request whose params are posted as a form to the URL of its cmd's task.
 */
public class HttpMessage extends Message<Object> {
    private final Map<String, String> mParams = new LinkedHashMap<>();

    public HttpMessage(int cmd) {
        super(cmd);
    }

    public void addParam(String key, Object value) {
        this.mParams.put(key, value == null ? "" : String.valueOf(value));
    }

    public Map<String, String> getParams() {
        return this.mParams;
    }
}
