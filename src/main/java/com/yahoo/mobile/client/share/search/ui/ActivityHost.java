package com.yahoo.mobile.client.share.search.ui;

import android.app.Activity;

/**
 * The activity that hosts the search pages.
 */
public interface ActivityHost {
    Activity getActivity();
}
