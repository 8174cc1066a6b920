/*
 * Playback and ad events that AnalyticsLogger can report to ComScore.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics2;

public enum AnalyticsEvent {
    AdStart,
    AdComplete,
    VideoPaused,
    VideoStart,
    VideoComplete,
}
