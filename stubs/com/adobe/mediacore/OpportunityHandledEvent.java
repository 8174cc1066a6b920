package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of a handled opportunity. */
public class OpportunityHandledEvent extends MediaPlayerEvent {
    private final Object opportunity;

    public OpportunityHandledEvent(Type type, Object opportunity) {
        super(type);
        this.opportunity = opportunity;
    }

    public Object getOpportunity() { return opportunity; }
}
