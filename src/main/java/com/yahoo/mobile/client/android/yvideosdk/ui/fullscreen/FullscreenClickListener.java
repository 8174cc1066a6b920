/*
 * Click listener installed by BasePlaybackPresenter.setView that passes each fullscreen toggle
 * click to the presenter, which notifies its FullscreenListener if one is set.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.view.View;

/**
 * Forwards full screen button clicks to the presenter.
 */
class FullscreenClickListener implements View.OnClickListener {

    final BasePlaybackPresenter presenter;

    FullscreenClickListener(BasePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.notifyFullscreenToggle();
    }
}
