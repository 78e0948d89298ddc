/*
 * Turns each battery broadcast into a percentage for the reader's status line.
 */
package com.baidu.tieba.manga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Shows the battery level in the reader's status line.
 */
class BatteryReceiver extends BroadcastReceiver {
    private final MangaBrowserActivity activity;

    BatteryReceiver(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Level times 100 over scale: level 45 of scale 50 gives 90; a scale of zero or less
        // passes the level through as it is.
        this.activity.mangaView.setBattery(scale > 0 ? level * 100 / scale : level);
    }
}
