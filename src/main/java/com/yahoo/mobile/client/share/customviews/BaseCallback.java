/*
 * Contract for reacting to a single tap; scroll callbacks extend it.
 */
package com.yahoo.mobile.client.share.customviews;

public interface BaseCallback {
    void onTap();
}
