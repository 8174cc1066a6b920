package com.yahoo.mobile.client.share.search.config;

/**
 * One set of search endpoint templates, each with a %s slot for the locale's search host: web
 * search, image search, video results, suggest, history service root and the default page.
 */
public class ServerUrls {
    final String name;
    final String searchUrl;
    final String imageSearchUrl;
    final String resultsUrl;
    final String suggestUrl;
    final String serviceUrl;
    final String defaultUrl;

    public ServerUrls(String name, String searchUrl, String imageSearchUrl, String resultsUrl,
            String suggestUrl, String serviceUrl, String defaultUrl) {
        this.name = name;
        this.searchUrl = searchUrl;
        this.imageSearchUrl = imageSearchUrl;
        this.resultsUrl = resultsUrl;
        this.suggestUrl = suggestUrl;
        this.serviceUrl = serviceUrl;
        this.defaultUrl = defaultUrl;
    }

    /** The natural-language suggest request goes to the suggest endpoint. */
    String getSearchRequestUrl() {
        return suggestUrl;
    }
}
