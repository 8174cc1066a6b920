package com.adobe.mediacore;

import com.adobe.mediacore.qos.LoadInfo;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): told by VideoEngineDispatcher of one event type. */
public interface LoadInfoListener extends MediaPlayer.EventListener {
    void onLoadInfo(LoadInfo loadInfo);
}
