/*
 * Callback contract that receives an AdViewAdapter once it is ready.
 */
package com.yahoo.mobile.client.share.android.ads;

public interface AdAdapterListener {

    void onAdapterReady(AdViewAdapter adapter);
}
