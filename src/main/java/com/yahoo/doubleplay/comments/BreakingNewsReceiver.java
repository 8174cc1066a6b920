/*
 * Forwards the "BreakingNewsId" extra of a local broadcast to
 * NewsNotificationManager.notifyBreakingNews, which passes it to each listener; a missing or blank
 * id is dropped.
 */
package com.yahoo.doubleplay.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.common.util.StringUtils;

class BreakingNewsReceiver extends BroadcastReceiver {

    final NewsNotificationManager manager;

    BreakingNewsReceiver(NewsNotificationManager manager){
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String breakingNewsId = intent.getStringExtra("BreakingNewsId");
        if (StringUtils.isNotBlank(breakingNewsId)) {
            manager.notifyBreakingNews(breakingNewsId);
        }
    }
}
