/*
 * Re-exposes two raw resource ids from R as plain int constants.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser;

/**
 * Resource ids helper.
 */
@SuppressWarnings({ "UnusedDeclaration" })
public final class MiscResourceIds {

    public static final int sharing_light = R.raw.sharing_light;
    public static final int yahoo_search_app = R.raw.yahoo_search_app;

}
