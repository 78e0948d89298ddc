/*
 * Events fall into windows of mInterval ms; the first event after a window ends logs that window's
 * count and real length, then opens a new window that holds this event.
 */
package com.baidu.tbadk.perf;

import android.util.Log;

/**
 * Counts a list's scroll events and logs their rate once per interval.
 */
public class ScrollMonitor {
    private long mInterval = 1000;
    private long mStart;
    private int mCount;

    public void setInterval(long intervalMs) {
        this.mInterval = intervalMs;
    }

    public void onScrollEvent() {
        long now = System.currentTimeMillis();
        // A zero mStart means no window is open yet, or onDestroy closed it, so nothing is logged
        // then.
        if (this.mStart == 0 || now - this.mStart >= this.mInterval) {
            if (this.mStart != 0) {
                Log.i("ScrollMonitor", this.mCount + " scroll events in " + (now - this.mStart) + " ms");
            }
            this.mStart = now;
            this.mCount = 0;
        }
        this.mCount++;
    }

    public void onDestroy() {
        this.mStart = 0;
        this.mCount = 0;
    }
}
