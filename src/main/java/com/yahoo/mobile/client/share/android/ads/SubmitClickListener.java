/*
 * Handles the card layout's submit button: once an option is selected, it dispatches the
 * fdb_submit event with code 1 plus the value and label, then closes the activity.
 */
package com.yahoo.mobile.client.share.android.ads;

import android.view.View;

import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;

class SubmitClickListener implements View.OnClickListener {
    
    final FeedbackActivity activity;
    
    SubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // Taps before any selection do nothing, since the button accepts clicks even while it
        // shows the disabled background.
        if (activity.selectedValue != null && activity.selectedLabel != null) {
            EventRegistry.getInstance().dispatch(1
                    , activity.presenter
                    , new DomainEvent("fdb_submit", activity.adUnit.getDomain(), activity.selectedValue, activity.selectedLabel, activity.adUnit));
            activity.finish();
        }
    }
}
