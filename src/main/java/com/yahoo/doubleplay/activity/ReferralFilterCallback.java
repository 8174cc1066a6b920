package com.yahoo.doubleplay.activity;

import com.yahoo.doubleplay.adapter.AttAppListAdapter;
import com.yahoo.mobile.client.share.eyc.model.AppsResponse;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;
import com.yahoo.mobile.common.util.AppQueryCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the partner apps that the app store answered, noting which of them are installed (an app
 * id that the device can launch), so that the list opens those and links to the store for others.
 */
class ReferralFilterCallback implements AppQueryCallback {

    final AttAppsActivity activity;

    ReferralFilterCallback(AttAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(AppsResponse result) {
        List<String> installed = new ArrayList<String>();
        for (ServiceApp app : result.getApps()) {
            if (activity.getPackageManager().getLaunchIntentForPackage(app.getAppId()) != null) {
                installed.add(app.getAppId());
            }
        }
        activity.listView.setAdapter(new AttAppListAdapter(activity, result.getApps(), result.getMarket(), installed));
    }
}
