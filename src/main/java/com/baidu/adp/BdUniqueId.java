package com.baidu.adp;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A process-wide unique tag. Pages and models tag the messages they send with one, so replies and
 * cancellations can be matched to their sender.
 */
public final class BdUniqueId {
    private static final AtomicInteger NEXT = new AtomicInteger(1);
    private final int id;

    private BdUniqueId(int id) {
        this.id = id;
    }

    public static BdUniqueId gen() {
        return new BdUniqueId(NEXT.getAndIncrement());
    }

    public int getId() {
        return this.id;
    }
}
