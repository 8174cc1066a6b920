/*
 * Names the player analytics events; VideoAnalytics passes each constant's toString result to the
 * tracker as the logged event name.
 */
package com.yahoo.mobile.client.android.yvideosdk.analytics;

/**
 * Player events; {@link #toString()} gives the event name that is logged.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public enum PlayerEvent {
    VIDEO_STARTED("vsdk_player_video_start"),
    VIDEO_RESUMED("vsdk_player_video_resume"),
    VIDEO_WATCHED("vsdk_player_video_watched"),
    PLAYBACK_SCRUB("vsdk_player_playback_scrub"),
    VOLUME_CHANGE("vsdk_player_volume_change"),
    VOLUME_TAP("vsdk_volume_tap"),
    CHROME_TOGGLE("vsdk_player_chrome_toggle"),
    VIDEO_PLAY_PAUSE_TAP("vsdk_player_play_pause_tap"),
    CAPTIONS_TOGGLE("vsdk_player_captions_toggle"),
    MORE_INFO_TOGGLE("vsdk_player_more_info_toggle"),
    DISPLAY_MODE_TOGGLE("vsdk_display_mode_toggle"),

    ;
    // Event name string sent to the tracker; changing it renames the logged event.
    private final String label;

     PlayerEvent(String label) {
        this.label=label;
    }

    @Override
    public String toString () {
        return label;
    }

}
