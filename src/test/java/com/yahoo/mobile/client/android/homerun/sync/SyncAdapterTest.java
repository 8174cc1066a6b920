package com.yahoo.mobile.client.android.homerun.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.PeriodicSync;
import android.content.SyncResult;
import android.database.Cursor;
import android.os.Bundle;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.provider.StreamProvider;
import com.yahoo.mobile.common.config.PrefsStore;

import org.junit.ClassRule;
import com.yahoo.mobile.client.android.homerun.ShellHost;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    @ClassRule
    public static final ExternalResource SERVERS = ShellHost.servers();

    @Test
    public void syncAccountIsSetUpForAnEightHourSyncThatStoresTheStreamsStories() throws Exception {
        ShellHost.prepare();
        Application app = RuntimeEnvironment.getApplication();
        SyncHelper.setupAccount(app);

        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getPackageName() + ".syncstub");
        assertEquals(1, accounts.length);
        List<PeriodicSync> syncs = ContentResolver.getPeriodicSyncs(accounts[0], StreamProvider.getAuthority());
        assertEquals(28800L, syncs.get(0).period);
        assertTrue(PrefsStore.getInstance().getBoolean("has_account_setup_for_sync", false));

        assertNotNull(Robolectric.buildService(SyncService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter")));
        new SyncAdapter(app, true).onPerformSync(accounts[0], Bundle.EMPTY, StreamProvider.getAuthority(), null,
                new SyncResult());
        assertTrue(PrefsStore.getInstance().getLong("last_sync_adapter_run", 0L) > 0L);
        // the run fetched the stream from the content server and stored its stories
        StreamTestSupport.waitFor(() -> storedTitles(app).contains("City council approves new riverside park"));
        assertTrue(storedTitles(app), storedTitles(app).contains("City council approves new riverside park"));
    }

    private static String storedTitles(Application app) {
        Cursor c = app.getContentResolver().query(StreamProvider.streamContentUri, new String[] {"articles.title"},
                null, null, null);
        StringBuilder titles = new StringBuilder();
        while (c.moveToNext()) {
            titles.append(c.getString(0)).append('|');
        }
        c.close();
        return titles.toString();
    }
}
