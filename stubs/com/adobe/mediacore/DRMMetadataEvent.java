package com.adobe.mediacore;

/** Part of the media-engine stand-in (the Adobe Primetime engine is not served): the payload of DRM_METADATA. */
public class DRMMetadataEvent extends MediaPlayerEvent {
    private final DRMMetadataInfo drmMetadata;

    public DRMMetadataEvent(DRMMetadataInfo drmMetadata) {
        super(Type.DRM_METADATA);
        this.drmMetadata = drmMetadata;
    }

    public DRMMetadataInfo getDRMMetadata() { return drmMetadata; }
}
