package com.baidu.adp.base;

import android.app.Activity;

import com.baidu.adp.BdUniqueId;
import com.baidu.adp.framework.listener.MessageListener;

/**
 * What a page hands to its models and views: its activity, its tag and its listener registration.
 */
public interface PageContext<T> {
    Activity getPageActivity();

    T getOrignalPage();

    BdUniqueId getUniqueId();

    void registerListener(MessageListener<?> listener);
}
