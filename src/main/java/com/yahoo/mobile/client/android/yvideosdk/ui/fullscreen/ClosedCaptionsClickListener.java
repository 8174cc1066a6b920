/*
 * Click listener installed by BasePlaybackPresenter.setView that passes each captions toggle click
 * to the presenter, which forwards it to its ClosedCaptionsListener if one is set.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import android.view.View;

/**
 * Forwards closed captions button clicks to the presenter.
 */
class ClosedCaptionsClickListener implements View.OnClickListener {

    final BasePlaybackPresenter presenter;

    ClosedCaptionsClickListener(BasePlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.notifyClosedCaptionsToggle();
    }
}
