package com.baidu.adp.base;

/**
 * Hears the end of a model's load: the loaded data, or null when the load failed.
 */
public interface LoadDataCallback {
    void onLoaded(Object data);
}
