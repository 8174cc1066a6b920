/*
 * Names four kinds of player error as plain constants with no data.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

public enum ErrorType {
    NonFatalError,
    ResetError,
    ReleaseError,
    PlaybackNotSupported
}
