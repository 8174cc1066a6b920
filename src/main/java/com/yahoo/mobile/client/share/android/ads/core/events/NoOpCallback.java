/*
 * Callback that accepts a status code and a URL and ignores both.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

import com.yahoo.mobile.client.share.android.ads.core.BiCallback;

final class NoOpCallback implements BiCallback<Integer, String> {

    @Override
    public void onResult(Integer integer, String s)
    {
    }

    NoOpCallback()
    {
    }
}
