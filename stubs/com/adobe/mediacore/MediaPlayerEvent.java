package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): an event of the given type, with its notification if any, for VideoEngineDispatcher. */
public class MediaPlayerEvent {

    public enum Type {
        RESOURCE_LOADED, ITEM_CREATED, ITEM_UPDATED, ITEM_READY, ITEM_REPLACED, PREPARED, UPDATED, TIMELINE_UPDATED,
        PLAY_START, PLAY_COMPLETE, STATE_CHANGED, SIZE_CHANGED, PROFILE_CHANGED, RATE_SELECTED, RATE_PLAYING,
        TIMED_METADATA_ADDED, TIMED_METADATA_ADDED_IN_BACKGROUND, BACKGROUND_MANIFEST_FAILED,
        SEEK_STARTED, SEEK_COMPLETED, SEEK_ADJUST_COMPLETED, BUFFERING_STARTED, BUFFERING_COMPLETED, BUFFERING_FULL,
        LOAD_INFO, OPERATION_FAILED, AUDIO_TRACK_FAILED, DRM_METADATA, VIDEO_STATE_CHANGED, VIDEO_ERROR, VIEW_CLICKED,
        CONTENT_CHANGED, CONTENT_MARKER, CONTENT_PLACEMENT_COMPLETE, OPPORTUNITY_COMPLETED, OPPORTUNITY_FAILED,
        ADBREAK_PLACEMENT_COMPLETED, ADBREAK_PLACEMENT_FAILED, ADBREAK_REMOVAL_COMPLETED,
        AD_MANIFEST_LOAD_COMPLETE, AD_MANIFEST_LOAD_FAILED, AD_BREAK_MANIFEST_LOAD_COMPLETE,
        AD_BREAK_START, AD_BREAK_COMPLETE, AD_BREAK_SKIPPED, AD_START, AD_PROGRESS, AD_COMPLETE, AD_CLICK
    }

    private final Type type;
    private final MediaPlayerNotification notification;

    public MediaPlayerEvent(Type type) {
        this(type, null);
    }

    public MediaPlayerEvent(Type type, MediaPlayerNotification notification) {
        this.type = type;
        this.notification = notification;
    }

    public Type getType() { return type; }

    public MediaPlayerNotification getNotification() { return notification; }
}
