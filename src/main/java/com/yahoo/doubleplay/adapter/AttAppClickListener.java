/*
 * Bound to one app row: a tap passes that app's type as the action and its id to the adapter's
 * openItem, which acts only on "Link" or "App".
 */
package com.yahoo.doubleplay.adapter;

import android.view.View;

import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

class AttAppClickListener implements View.OnClickListener {

    final AttAppListAdapter adapter;
    final ServiceApp app;

    AttAppClickListener(AttAppListAdapter adapter, ServiceApp app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        adapter.openItem(app.getType(), app.getAppId());
    }
}
