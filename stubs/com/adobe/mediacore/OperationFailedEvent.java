package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): OPERATION_FAILED with its warning notification. */
public class OperationFailedEvent extends MediaPlayerEvent {
    public OperationFailedEvent(MediaPlayerNotification.Warning warning) {
        super(Type.OPERATION_FAILED, warning);
    }
}
