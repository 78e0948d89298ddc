/*
 * Records each context's active flag in a synchronized weak map, so an entry goes away once its
 * context is no longer otherwise reachable; a null or cleared reference records nothing.
 */
package com.baidu.tbadk.util;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Remembers which contexts are in the foreground.
 */
public class ContextStateHelper {
    private static final Map<Context, Boolean> ACTIVE = Collections.synchronizedMap(new WeakHashMap<Context, Boolean>());

    public static void setContextActive(WeakReference<Context> contextRef, boolean active) {
        Context context = contextRef == null ? null : contextRef.get();
        if (context != null) {
            ACTIVE.put(context, active);
        }
    }
}
