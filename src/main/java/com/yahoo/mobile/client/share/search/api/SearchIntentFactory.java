/*
 * Builds an Intent from a Context, an action and a query string, and exposes an IntentFilter.
 */
package com.yahoo.mobile.client.share.search.api;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public interface SearchIntentFactory {
    Intent createIntent(Context context, String action, String query);
    IntentFilter getIntentFilter();
}
