package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands URLs to the listeners that modules add at start; the first listener that deals with them
 * (returns 0) opens the matching screen.
 */
public class UrlRouter {
    private static final UrlRouter INSTANCE = new UrlRouter();
    private final List<UrlDealListener> mListeners = new CopyOnWriteArrayList<>();

    public static UrlRouter getInstance() {
        return INSTANCE;
    }

    public void addListener(UrlDealListener listener) {
        if (listener != null && !this.mListeners.contains(listener)) {
            this.mListeners.add(listener);
        }
    }

    /** True when a listener dealt with the URLs. */
    public boolean dealUrl(TbPageContext<?> context, String[] urls) {
        for (UrlDealListener listener : this.mListeners) {
            if (listener.deal(context, urls) == 0) {
                return true;
            }
        }
        return false;
    }

    /** Deals with URLs it knows: returns 0 when it did, 3 when the URLs are not its own. */
    public interface UrlDealListener {
        int deal(TbPageContext<?> context, String[] urls);
    }
}
