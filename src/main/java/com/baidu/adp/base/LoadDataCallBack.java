package com.baidu.adp.base;

/**
 * Hears the result of a model's load: the loaded object, or null when nothing came.
 */
public interface LoadDataCallBack {
    void callback(Object data);
}
