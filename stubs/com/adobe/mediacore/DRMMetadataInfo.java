package com.adobe.mediacore;

import com.adobe.ave.drm.DRMMetadata;

/** Stand-in for the Adobe Primetime engine's DRM metadata event payload (not served). */
public final class DRMMetadataInfo {
    private final DRMMetadata drmMetadata;

    public DRMMetadataInfo(DRMMetadata drmMetadata) {
        this.drmMetadata = drmMetadata;
    }

    public DRMMetadata getDRMMetadata() { return drmMetadata; }
}
