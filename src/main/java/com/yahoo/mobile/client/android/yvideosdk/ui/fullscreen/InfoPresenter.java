/*
 * Presenter contract for the ad player view, adding a more-info button, an ad slug label and a
 * host Activity to the shared playback presenter.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.app.Activity;

import com.yahoo.mobile.client.android.yvideosdk.ui.AdPlayerView;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.ChromeOptions;

/**
 * Responsible for ad info related view logic.
 */
public interface InfoPresenter extends PlaybackPresenter<AdPlayerView, ChromeOptions> {
    void showMoreInfo(String moreInfoUrl, String trackingId);

    void setAdSlug(String adSlug);

    void setActivity(Activity activity);
}
