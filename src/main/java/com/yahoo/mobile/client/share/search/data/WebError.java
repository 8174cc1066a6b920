package com.yahoo.mobile.client.share.search.data;

/**
 * A page of web results that failed to load: the WebViewClient error code, its description and
 * the url.
 */
public class WebError {
    private final int code;
    private final String description;
    private final String url;

    public WebError(int code, String description, String url) {
        this.code = code;
        this.description = description;
        this.url = url;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }
}
