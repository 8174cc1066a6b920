/*
 * Default error overlay: inflate builds the error layout from the container's context and wires
 * its retry button, so that each tap runs the player action of the controller passed to
 * setCustomOverlayController.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.yahoo.mobile.client.android.yvideosdk.IdRes;
import com.yahoo.mobile.client.android.yvideosdk.LayoutRes;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WeakPlayerHolder;

public class DefaultErrorOverlay implements ErrorOverlay {

    private Button retryButton;
    private View overlayView;
    /**
     * Package-visible so RetryClickListener can read it on click, which means it has to be set
     * before the retry button is tapped.
     */
    WeakPlayerHolder customOverlayController;

    @Override
    public void setCustomOverlayController(WeakPlayerHolder customOverlayController) {
        this.customOverlayController = customOverlayController;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

    }

    @Override
    public void inflate(ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        // With attachToRoot false the container supplies only layout parameters, and the view is
        // not added to it here.
        overlayView = inflater.inflate(LayoutRes.error_overlay, container, false);

        retryButton = (Button) overlayView.findViewById(IdRes.retry_button);
        retryButton.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void release() {

    }

    @Override
    public View getView() {
        return overlayView;
    }
}
