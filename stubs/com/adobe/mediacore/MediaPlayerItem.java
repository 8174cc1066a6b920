package com.adobe.mediacore;

import com.adobe.mediacore.info.ClosedCaptionsTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adobe Primetime engine's current item (not served). Android's MediaPlayer reads
 * no CEA-608 tracks, so the list stays empty unless the engine adds some.
 */
public final class MediaPlayerItem {
    private final boolean live;
    private final List<ClosedCaptionsTrack> closedCaptionsTracks = new ArrayList<ClosedCaptionsTrack>();
    private ClosedCaptionsTrack selectedClosedCaptionsTrack;

    public MediaPlayerItem(boolean live) {
        this.live = live;
    }

    public boolean isLive() { return live; }

    public List<ClosedCaptionsTrack> getClosedCaptionsTracks() { return closedCaptionsTracks; }

    public boolean selectClosedCaptionsTrack(ClosedCaptionsTrack track) {
        if (!closedCaptionsTracks.contains(track)) {
            return false;
        }
        selectedClosedCaptionsTrack = track;
        return true;
    }

    public ClosedCaptionsTrack getSelectedClosedCaptionsTrack() { return selectedClosedCaptionsTrack; }
}
