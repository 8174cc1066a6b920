/*
 * Enumerates the origins a SearchQuery can record; new queries default to MANUAL.
 */
package com.yahoo.mobile.client.share.search.data;

public enum QueryOrigin {
    MANUAL,
    SUGGESTION,
    REQUERY,
    BACK,
    VOICE,
    RESTORED,
    DEEP_LINK,
    EXACT_MATCH
}
