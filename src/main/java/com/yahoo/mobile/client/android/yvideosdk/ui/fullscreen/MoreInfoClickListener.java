package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.app.Activity;
import android.view.View;

import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.videoads.constants.TrackingEvent;

/**
 * Handles a more-info click: if the presenter still holds a live Activity, it fires a
 * click-tracking beacon with the tracking id through the video ads manager and then opens the URL;
 * otherwise the click is dropped without tracking.
 */
class MoreInfoClickListener implements View.OnClickListener {
    final String url;
    final String trackingId;

    final InfoPresenterImpl presenter;

    MoreInfoClickListener(InfoPresenterImpl presenter, String trackingId, String url) {
        this.presenter = presenter;
        this.trackingId = trackingId;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        Activity activity = presenter.activityRef == null ? null : presenter.activityRef.get();
        if (activity != null) {
            VideoAdsManager.fireBeacon(TrackingEvent.ClickTracking.toString(), trackingId);
            presenter.openUrl(activity, url);
        }
    }
}
