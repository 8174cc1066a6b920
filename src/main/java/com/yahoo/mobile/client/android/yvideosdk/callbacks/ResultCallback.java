/*
 * Callback that receives an AdSchedule once the result is available.
 */
package com.yahoo.mobile.client.android.yvideosdk.callbacks;

import com.yahoo.mobile.client.android.yvideosdk.ads.AdSchedule;

public interface ResultCallback {
    void onResult(AdSchedule adSchedule);
}
