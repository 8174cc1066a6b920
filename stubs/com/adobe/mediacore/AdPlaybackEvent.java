package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of an ad's start, progress or end: its break, the ad and the progress. */
public class AdPlaybackEvent extends AdBreakPlaybackEvent {
    private final Object ad;
    private final int progress;

    public AdPlaybackEvent(Type type, Object adBreak, Object ad, int progress) {
        super(type, adBreak);
        this.ad = ad;
        this.progress = progress;
    }

    public Object getAd() { return ad; }

    public int getProgress() { return progress; }
}
