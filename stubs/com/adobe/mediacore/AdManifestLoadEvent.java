package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of an ad manifest's load. */
public class AdManifestLoadEvent extends MediaPlayerEvent {
    private final MediaResource resource;
    private final Object manifest;
    private final Object manifestInfo;

    public AdManifestLoadEvent(Type type, MediaResource resource, Object manifest, Object manifestInfo) {
        super(type);
        this.resource = resource;
        this.manifest = manifest;
        this.manifestInfo = manifestInfo;
    }

    public MediaResource getResource() { return resource; }

    public Object getManifest() { return manifest; }

    public Object getManifestInfo() { return manifestInfo; }
}
