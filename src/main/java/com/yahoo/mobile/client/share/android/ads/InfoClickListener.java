/*
 * Handles taps on the feedback footer text by dispatching code 2 with a DomainEvent that carries
 * only the ad's domain and the ad itself.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.view.View;

import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;

class InfoClickListener implements View.OnClickListener {

    final FeedbackActivity activity;
    
    InfoClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EventRegistry.getInstance().dispatch(2, activity.presenter, new DomainEvent(null, activity.adUnit.getDomain(), null, null, activity.adUnit));
    }

}
