/*
 * Supplies the ViewGroup that will host an overlay, given the view context and the overlay.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.ViewGroup;

public interface ContainerFactory {
    ViewGroup createContainer(ViewContext viewContext, Overlay viewProvider);
}
