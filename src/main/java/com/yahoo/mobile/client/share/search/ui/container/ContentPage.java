package com.yahoo.mobile.client.share.search.ui.container;

import android.content.Context;

import com.yahoo.mobile.client.share.search.ui.ActivityHost;

/**
 * A page of the search screen that follows the activity hosting it.
 */
public class ContentPage {
    protected final Context context;
    protected ActivityHost activityHost;

    public ContentPage(Context context) {
        this.context = context;
    }

    /**
     * Called when the page moves to a host; isTransitionComplete is false while the move is still
     * in progress.
     */
    public void onHostChanged(ActivityHost activityHost, boolean isTransitionComplete) {
        this.activityHost = activityHost;
    }
}
