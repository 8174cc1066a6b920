package com.yahoo.mobile.client.share.search.config;

/**
 * A BOSS set: the seventh template (/ps) takes the suggest requests when it is given.
 */
public class BossServerUrls extends ServerUrls {
    final String partnerSearchUrl;

    public BossServerUrls(String name, String searchUrl, String imageSearchUrl, String resultsUrl,
            String suggestUrl, String serviceUrl, String defaultUrl, String partnerSearchUrl) {
        super(name, searchUrl, imageSearchUrl, resultsUrl, suggestUrl, serviceUrl, defaultUrl);
        this.partnerSearchUrl = partnerSearchUrl;
    }

    @Override
    String getSearchRequestUrl() {
        return partnerSearchUrl != null ? partnerSearchUrl : suggestUrl;
    }
}
