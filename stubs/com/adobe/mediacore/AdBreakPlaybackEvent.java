package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of an ad break's start, end or skip. */
public class AdBreakPlaybackEvent extends MediaPlayerEvent {
    private final Object adBreak;

    public AdBreakPlaybackEvent(Type type, Object adBreak) {
        super(type);
        this.adBreak = adBreak;
    }

    public Object getAdBreak() { return adBreak; }
}
