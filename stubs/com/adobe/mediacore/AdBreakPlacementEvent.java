package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of an ad break's placement. */
public class AdBreakPlacementEvent extends MediaPlayerEvent {
    private final Object adBreakPlacement;
    private final Object placementResult;

    public AdBreakPlacementEvent(Type type, Object adBreakPlacement, Object placementResult) {
        super(type);
        this.adBreakPlacement = adBreakPlacement;
        this.placementResult = placementResult;
    }

    public Object getAdBreakPlacement() { return adBreakPlacement; }

    public Object getPlacementResult() { return placementResult; }
}
