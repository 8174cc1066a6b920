package com.yahoo.doubleplay.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.yahoo.mobile.common.util.StringUtils2;

/**
 * Receives broadcasts carrying content ids and passes them on to the news notification manager.
 */
class ContentIdReceiver extends BroadcastReceiver {

    final NewsNotificationManager manager;

    ContentIdReceiver(NewsNotificationManager manager) {
        this.manager = manager;
    }

    /**
     * Blank or missing ids are ignored, so the manager refreshes only when the broadcast carries
     * content ids.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String contentIds = intent.getStringExtra("key_content_ids");
        if (StringUtils2.isNotBlank(contentIds)) {
            this.manager.refreshStreams(contentIds);
        }
    }

}
