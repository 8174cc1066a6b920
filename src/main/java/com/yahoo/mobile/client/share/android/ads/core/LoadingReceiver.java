package com.yahoo.mobile.client.share.android.ads.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** 
 * Finishes the LoadingActivity when a broadcast arrives
 * 
 */
class LoadingReceiver extends BroadcastReceiver {

  final LoadingActivity activity;

  LoadingReceiver(LoadingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // unregister before finishing the activity
    activity.unregisterReceiver(activity.hideReceiver);
    // Clears the field so the activity no longer references this receiver once it has been
    // unregistered.
    activity.hideReceiver = null;

    activity.finish();
  }
}
