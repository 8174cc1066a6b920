package com.adobe.mediacore;

import com.adobe.mediacore.metadata.TimedMetadata;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of timed metadata, in the foreground or background. */
public class TimedMetadataAddedEvent extends MediaPlayerEvent {
    private final TimedMetadata timedMetadata;

    public TimedMetadataAddedEvent(Type type, TimedMetadata timedMetadata) {
        super(type);
        this.timedMetadata = timedMetadata;
    }

    public TimedMetadata getTimedMetadata() { return timedMetadata; }
}
