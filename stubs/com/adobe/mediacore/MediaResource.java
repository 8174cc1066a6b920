package com.adobe.mediacore;

import com.adobe.mediacore.metadata.Metadata;

/** Stand-in for the Adobe Primetime engine's media resource (not served): the stream's URL. */
public final class MediaResource {
    private final String url;

    private MediaResource(String url) {
        this.url = url;
    }

    public static MediaResource createFromUrl(String url, Metadata metadata) {
        return new MediaResource(url);
    }

    public String getUrl() {
        return url;
    }
}
