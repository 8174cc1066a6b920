package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): told by VideoEngineDispatcher of one event type. */
public interface ResourceLoadedListener extends MediaPlayer.EventListener {
    void onResourceLoaded();
}
