/*
 * Opens the platform's caption settings from the owning controller's activity when a
 * closed-captions toggle is reported, and only when caption support is detected.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.yahoo.mobile.client.android.yvideosdk.captions.CaptionsUtils;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.ClosedCaptionsListener;

class CastButtonListener implements ClosedCaptionsListener {
    final PlaybackController owner;

    CastButtonListener(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onClosedCaptionsToggled() {
        if (CaptionsUtils.isSupported()) {
            CaptionsUtils.openCaptionSettings(owner.getActivity());
        }
    }
}
