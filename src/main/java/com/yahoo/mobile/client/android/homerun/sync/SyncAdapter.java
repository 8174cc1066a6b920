/*
 * Runs when the system sync framework fires for this app's account. It asks SyncHelper for a
 * stream request for the current category, then loads the feed for filters that BigTopCardManager
 * does not support, and finally records the time of the run in preferences. The steps run in that
 * order on the framework's sync thread.
 */
package com.yahoo.mobile.client.android.homerun.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.io.database.ControllerFactory;
import com.yahoo.doubleplay.io.network.CategoryStreamLoader;
import com.yahoo.doubleplay.model.CategoryFilters;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;
import com.yahoo.mobile.common.config.PrefsStore;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    private Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        SyncHelper.requestSync(context);
        syncFilters();
        // The stored value is wall-clock milliseconds, written only after both steps have returned
        // without throwing.
        PrefsStore.getInstance().putLong("last_sync_adapter_run", System.currentTimeMillis());
    }

    private void syncFilters() {
        CategoryFilters currentFilters = CategoryManager.getInstance().getFilters();
        BigTopCardManager.getInstance();
        // Supported filters are skipped here; only unsupported ones start a feed load, and it is
        // given no callback.
        if (!BigTopCardManager.isSupportedFilter(currentFilters)) {
            CategoryStreamLoader loader = (CategoryStreamLoader) ControllerFactory.getController(context);
            loader.loadFeedType(currentFilters, null);
        }

    }
}
