package com.adobe.mediacore.qos;

/** Stand-in for the Adobe Primetime engine's load report (not served): one loaded resource. */
public final class LoadInfo {
    private final String url;
    private final long size;
    private final long downloadDuration;
    private final long mediaDuration;
    private final String type;

    public LoadInfo(String url, long size, long downloadDuration, long mediaDuration, String type) {
        this.url = url;
        this.size = size;
        this.downloadDuration = downloadDuration;
        this.mediaDuration = mediaDuration;
        this.type = type;
    }

    public String getUrl() { return url; }

    public long getSize() { return size; }

    public long getDownloadDuration() { return downloadDuration; }

    public long getMediaDuration() { return mediaDuration; }

    public String getType() { return type; }
}
