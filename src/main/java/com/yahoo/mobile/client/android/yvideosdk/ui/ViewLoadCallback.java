/*
 * Callback that receives a view once it has been loaded.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

import android.view.View;

public interface ViewLoadCallback {
    void onViewLoaded(View view);
}
