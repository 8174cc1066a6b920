package com.yahoo.mobile.client.android.yvideosdk.ui;

/**
 * Represents closed caption states
 */
public enum ClosedCaptionState {
    /** When the caption is not available */
    NOT_AVAILABLE,
    /** When the caption is available but disabled */
    DISABLED,
    /** When the caption is enabled */
    ENABLED
}
