package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;

/**
 * An overlay shown over the player. The overlay has to be inflated into a parent.
 */
public interface Overlay {

    /**
     * Gets the view associated with the overlay.
     * @return the overlay's view
     */
    View getView();

    /**
     * Requests an inflation of the layout.
     * @param parent The parent layout under which the layout of the overlay
     *               has to be inflated.
     */
    void inflate(ViewGroup parent);

    /**
     * Callback whenever the visibility of the overlay changes.
     * @param visible Whether the overlay has become visible or is hidden.
     */
    void onVisibilityChanged(boolean visible);

    /**
     * Provides the overlay with a holder of the player.
     *
     * @param playerHolder A weak holder of the player.
     */
    void setCustomOverlayController(WeakPlayerHolder playerHolder);

    /**
     * Release the resources used by the overlay.
     */
    void release();

}
