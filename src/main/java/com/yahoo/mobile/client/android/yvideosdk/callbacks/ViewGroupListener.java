/*
 * Paired notifications for attaching to and detaching from a ViewGroup.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

import android.view.ViewGroup;

public interface ViewGroupListener {
    void attach(ViewGroup viewGroup);
    void detach(ViewGroup viewGroup);
}
