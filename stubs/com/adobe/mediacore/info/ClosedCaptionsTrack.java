package com.adobe.mediacore.info;

/** Stand-in for the Adobe Primetime engine's closed-caption track (not served). */
public final class ClosedCaptionsTrack {
    private final String language;
    private final boolean isDefault;

    public ClosedCaptionsTrack(String language, boolean isDefault) {
        this.language = language;
        this.isDefault = isDefault;
    }

    public boolean isDefault() { return isDefault; }

    public String getLanguage() { return language; }
}
