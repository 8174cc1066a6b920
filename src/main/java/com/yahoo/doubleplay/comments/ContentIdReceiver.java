/*
 * Forwards the content ID extra of each received broadcast to notifyNewsUpdate on the manager; the
 * ID is null when the intent lacks that extra.
 */
package com.yahoo.doubleplay.comments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContentIdReceiver extends BroadcastReceiver {

    final NewsNotificationManager manager;

    ContentIdReceiver(NewsNotificationManager manager){
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String contentId = intent.getStringExtra(NewsNotificationIntentService.KEY_CONTENT_ID);
        manager.notifyNewsUpdate(contentId);
    }
}
