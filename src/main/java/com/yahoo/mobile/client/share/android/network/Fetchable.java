package com.yahoo.mobile.client.share.android.network;

import com.yahoo.mobile.client.share.android.graph.ApiResult;

/**
 * A step of the app graph that runs to completion on the calling thread.
 */
public interface Fetchable {

    ApiResult execute();
}
