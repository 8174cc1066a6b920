/*
 * Generic callback that hands over DRM metadata of a caller-chosen type.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

public interface MetadataCallback<DRM_METADATA_INFO> {
    void onMetadata(DRM_METADATA_INFO drmMetaDataInfo);
}
