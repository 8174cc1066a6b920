package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of a selected or playing rate. */
public class PlaybackRateEvent extends MediaPlayerEvent {
    private final float rate;

    public PlaybackRateEvent(Type type, float rate) {
        super(type);
        this.rate = rate;
    }

    public float getRate() { return rate; }
}
