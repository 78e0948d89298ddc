/*
 * Each broadcast it receives sets the reader's clock to the current time. Nothing is read from the
 * intent, so whatever broadcasts it is registered for drive the update.
 */
package com.baidu.tieba.manga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Date;

/**
 * Keeps the time in the reader's status line, each minute.
 */
class TimeTickReceiver extends BroadcastReceiver {
    private final MangaBrowserActivity activity;

    TimeTickReceiver(MangaBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.mangaView.setTime(new Date());
    }
}
