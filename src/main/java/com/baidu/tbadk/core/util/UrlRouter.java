package com.baidu.tbadk.core.util;

import com.baidu.tbadk.TbPageContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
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

    /** Opens the URL the way dealUrl does. */
    public boolean openUrl(TbPageContext<?> context, String[] urls) {
        return dealUrl(context, urls);
    }

    /**
     * Deals with URLs of a scheme ("ppinterview:key=value&key=value"): their keys and values go to
     * the handler.
     */
    public void registerScheme(final String scheme, final SchemeHandler handler) {
        addListener((context, urls) -> {
            if (urls == null || urls.length == 0 || urls[0] == null || !urls[0].startsWith(scheme)) {
                return 3;
            }
            Map<String, String> keyValues = new HashMap<>();
            String query = urls[0].substring(scheme.length());
            query = query.startsWith("//") ? query.substring(2) : query;
            query = query.indexOf('?') >= 0 ? query.substring(query.indexOf('?') + 1) : query;
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    keyValues.put(pair.substring(0, equals), android.net.Uri.decode(pair.substring(equals + 1)));
                }
            }
            handler.handle(context, keyValues);
            return 0;
        });
    }

    public interface SchemeHandler {
        void handle(TbPageContext<?> pageContext, Map<String, String> keyValues);
    }
}
