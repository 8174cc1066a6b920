/*
 * Writes DRM details to the debug log for Primetime playback. This happens only when the
 * controller's current player is of the Primetime type and the metadata object is a
 * DRMMetadataInfo. The license id, server URL and policy list are then formatted into a single
 * line. Any other player type, a missing player or another metadata type is ignored.
 */
package com.yahoo.mobile.client.android.yvideosdk;

import com.adobe.ave.drm.DRMMetadata;
import com.adobe.ave.drm.DRMPolicy;
import com.adobe.mediacore.DRMMetadataInfo;
import com.yahoo.mobile.client.android.yvideosdk.callbacks.MetadataCallback;
import com.yahoo.mobile.client.android.yvideosdk.player.PlayerType;
import com.yahoo.mobile.client.share.logging.AppLog;

class DrmMetadataListener implements MetadataCallback<Object> {
    final PlaybackController owner;

    DrmMetadataListener(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public void onMetadata(Object metadataInfoObject) {
        // mediaPlayer may be null before an engine is set, so it is checked before the type.
        if (owner.mediaPlayer != null
                && owner.mediaPlayer.getPlayerType() == PlayerType.Primetime) {
            if (metadataInfoObject instanceof DRMMetadataInfo) {
                DRMMetadataInfo xrayMetadata = (DRMMetadataInfo) metadataInfoObject;
                DRMMetadata drm = xrayMetadata.getDRMMetadata();
                DRMPolicy[] policies = drm.getPolicies();

                // Concatenates policies with a leading space each, e.g. two policies give " p1
                // p2".
                String drmDebugStr = "";
                for (DRMPolicy policy : policies) {
                    drmDebugStr += " " + policy.toString();
                }

                String metadata = String.format("Metadata: %s / license id: %s / serverURL: %s / policies: %s",
                        metadataInfoObject,
                        drm.getLicenseId(),
                        drm.getServerURL(),
                        drmDebugStr);

                AppLog.debug(PlaybackController.logTag, "DRM Metadata: " + metadata);
            }
        }
    }
}
