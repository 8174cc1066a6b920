/*
 * Maps each remote operation to the relative path that is appended to the host when a request URL
 * is built. DeferredRequestBuilder reads getPath and also compares the constant itself to choose
 * the HTTP method.
 */
package com.yahoo.doubleplay.io.request;

public enum ApiEndpoint {
    READ_COMMENTS("v2/ugc/comments"),
    READ_REPLIES("v2/ugc/replies"),
    CREATE_NEW_COMMENT("v2/ugc/create_comment"),
    /**
     * Shares its path with CREATE_NEW_COMMENT; the two differ only as separate constants, and both
     * are sent as POST.
     */
    REPLY_TO_COMMENT("v2/ugc/create_comment"),
    RATE_COMMENT("v2/ugc/rate_comment"),
    DELETE_COMMENT("v2/ugc/delete_comment"),
    REPORT_COMMENT("v2/ugc/report_abused_comment"),
    NEWSFEED_URI("v2/homerun/newsfeed"),
    NEWSFEED_LOCAL_URI("v2/localnews/newsfeed"),
    MAGAZINE_URI("v2/magazine/newsfeed"),
    FETCH_DETAILS_URI("v2/homerun/newsitems"),
    FETCH_LOCAL_DETAILS_URI("v2/localnews/newsitems"),
    FETCH_LOCATION_URI("v2/localnews/location"),
    FETCH_NOTIFICATION_BANNER_URI("v2/breakingnews/banner"),
    FETCH_NOTIFICATION_CONTENT_URI("v2/breakingnews/justin"),
    FETCH_CONFIG_URI("v2/doubleplayconf"),
    USER_INTERESTS_URI("v2/homerun/interests"),
    SPORTSFEED_URI("v1/sports/newsfeed"),
    FEATURE_CARD_URI("v2/cards/featured"),
    POLL_POST_DATA("v2/ugc/poll_vote_post"),
    FETCH_DEEP_LINK_CONTENT_URI("v2/homerun/deeplink"),
    AUTHOR_STREAM_URI("v2/magazine/author_feed");

    /**
     * Relative path with no leading slash; RequestBuilder appends it as an already encoded path
     * after the authority.
     */
    private final String path;

    private ApiEndpoint(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
