package com.yahoo.mobile.client.android.yvideosdk.layout;

import android.view.View;

/**
 * A view whose controls are added on demand: it finds a control by id and tells whether one is
 * shown, so that rules naming that control as a sibling are applied only once it is there.
 */
public interface ViewConfig {

    View getControlView(int id);

    boolean isViewVisible(View v);
}
