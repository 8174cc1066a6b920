package com.yahoo.doubleplay.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The intent is not read; any matching broadcast triggers onNewsAbsent on every listener.
 */
class NewsAbsentReceiver extends BroadcastReceiver {

    final NewsNotificationManager manager;

    NewsAbsentReceiver(NewsNotificationManager manager){
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.notifyNewsAbsent();
    }
}
