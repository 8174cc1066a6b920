package com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen;

import com.yahoo.mobile.client.android.yvideosdk.PlaybackListener;
import com.yahoo.mobile.client.android.yvideosdk.StateListener;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.ResultCallback;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlayerControlsView;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;

/**
 * Adds additional functionality to the basic presenter interface.
 *
 */
public interface ExtendedPresenter
        extends ResultCallback, PlaybackListener, StateListener, PlaybackPresenter<PlayerControlsView, FullChromeOptions> {

    /**
     * Call when the view is ready to be manipulated.
     */
    void onViewReady();
}
