package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of AD_CLICK: the ad's break, the ad and the click. */
public class AdClickEvent extends AdPlaybackEvent {
    private final Object adClick;

    public AdClickEvent(Object adBreak, Object ad, Object adClick) {
        super(Type.AD_CLICK, adBreak, ad, 0);
        this.adClick = adClick;
    }

    public Object getAdClick() { return adClick; }
}
