package com.adobe.ave.drm;

/** Stand-in for Adobe's DRM policy (not served): a named policy, printed in the SDK's log. */
public final class DRMPolicy {
    private final String name;

    public DRMPolicy(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
