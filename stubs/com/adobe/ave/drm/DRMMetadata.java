package com.adobe.ave.drm;

/** Stand-in for Adobe's DRM metadata (not served): licence id, server URL and policies, as read for logging. */
public final class DRMMetadata {
    private final String licenseId;
    private final String serverURL;
    private final DRMPolicy[] policies;

    public DRMMetadata(String licenseId, String serverURL, DRMPolicy[] policies) {
        this.licenseId = licenseId;
        this.serverURL = serverURL;
        this.policies = policies;
    }

    public String getLicenseId() { return licenseId; }

    public String getServerURL() { return serverURL; }

    public DRMPolicy[] getPolicies() { return policies; }
}
