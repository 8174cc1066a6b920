package com.adobe.mediacore;

/** Stand-in for the Adobe Primetime engine's notifications (not served): an error or warning code. */
public abstract class MediaPlayerNotification {

    public enum ErrorCode {
        PLAYBACK_ERROR, DOWNLOAD_ERROR, RESOURCE_LOAD_ERROR, AUDIO_TRACK_ERROR, CONTENT_ERROR, SEEK_ERROR,
        PAUSE_ERROR, NATIVE_ERROR, ENGINE_RELEASE_ERROR, ENGINE_RESOURCES_RELEASE_ERROR, ENGINE_CREATION_ERROR,
        ENGINE_RESET_ERROR, ENGINE_SET_VIEW_ERROR
    }

    private final ErrorCode code;
    private final String description;

    MediaPlayerNotification(ErrorCode code, String description) {
        this.code = code;
        this.description = description;
    }

    public ErrorCode getCode() { return code; }

    public String getDescription() { return description; }

    @Override
    public String toString() {
        return code + ": " + description;
    }

    public static final class Error extends MediaPlayerNotification {
        public Error(ErrorCode code, String description) {
            super(code, description);
        }
    }

    public static final class Warning extends MediaPlayerNotification {
        public Warning(ErrorCode code, String description) {
            super(code, description);
        }
    }
}
