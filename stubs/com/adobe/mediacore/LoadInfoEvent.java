package com.adobe.mediacore;

import com.adobe.mediacore.qos.LoadInfo;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of LOAD_INFO. */
public class LoadInfoEvent extends MediaPlayerEvent {
    private final LoadInfo loadInfo;

    public LoadInfoEvent(LoadInfo loadInfo) {
        super(Type.LOAD_INFO);
        this.loadInfo = loadInfo;
    }

    public LoadInfo getLoadInfo() { return loadInfo; }
}
