package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of PROFILE_CHANGED. */
public class ProfileChangedEvent extends MediaPlayerEvent {
    private final long profile;
    private final long time;

    public ProfileChangedEvent(long profile, long time) {
        super(Type.PROFILE_CHANGED);
        this.profile = profile;
        this.time = time;
    }

    public long getProfile() { return profile; }

    public long getTime() { return time; }
}
