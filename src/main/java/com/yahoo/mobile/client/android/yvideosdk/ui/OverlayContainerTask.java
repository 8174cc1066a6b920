/*
 * Runnable that asks a ContainerFactory to build a container for an overlay in a given
 * ViewContext. If a container comes back, it makes the overlay's view visible. OverlayPresenter
 * posts it when the overlay has no view yet.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;
import android.view.ViewGroup;

public class OverlayContainerTask implements Runnable {

    private final Overlay overlay;
    private ContainerFactory containerFactory;
    private final ViewContext viewContext;

    OverlayContainerTask(ContainerFactory containerFactory, Overlay overlay, ViewContext viewContext) {
        this.containerFactory = containerFactory;
        this.overlay = overlay;
        this.viewContext = viewContext;
    }

    @Override
    public void run() {
        ViewGroup viewGroup = containerFactory.createContainer(viewContext, overlay);
        if (viewGroup != null) {
            overlay.getView().setVisibility(View.VISIBLE);
        }
    }
}
