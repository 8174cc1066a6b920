/*
 * Two stream format choices, MP4 or HLS, with no attached values.
 */
package com.yahoo.mobile.client.android.yvideosdk.config;

public enum StreamFormat {
    MP4,
    HLS
}
