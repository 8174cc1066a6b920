/*
 * Adds no members to Overlay; it only names a separate overlay type.
 */
package com.yahoo.mobile.client.android.yvideosdk.ui;

public interface CompletedOverlay extends Overlay {


}
