/*
 * Manages the one sync account that ties this app to the stream content provider's authority, and
 * starts background stream requests. setupAccount has to run before any periodic sync can fire: it
 * adds the account from getAccount, marks it syncable, turns on automatic sync and registers an
 * eight-hour period, but does this only when the account is newly added. isSyncing and cancelSync
 * act on whatever account they are given, against the same authority.
 */
package com.yahoo.mobile.client.android.homerun.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.yahoo.doubleplay.comments.CategoryManager;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.provider.StreamProvider;
import com.yahoo.doubleplay.request.NewsFeedRequestGenerator;
import com.yahoo.doubleplay.request.StreamRequestGenerator;
import com.yahoo.mobile.client.share.util.Utils;
import com.yahoo.mobile.common.config.PrefsStore;

public class SyncHelper {
    /**
     * Resolved once when the class loads; every sync call below uses this authority.
     */
    private static final String authority = StreamProvider.getAuthority();

    public static Account getAccount(Context context) {
        String accountType = getAccountType();
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccountsByType(accountType);
        Account account;
        // The first account of the app's type is reused; if there is none, an unregistered Account
        // named default is built, which setupAccount then adds.
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = new Account("default", accountType);
        }

        return account;

    }


    public static void setupAccount(Context context) {
        Account account = getAccount(context);
        AccountManager manager = (AccountManager) context.getSystemService(context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists or cannot be added,
        // so the sync settings and the preference flag are applied only on first setup.
        if (manager.addAccountExplicitly(account, null, null)) {

            ContentResolver.setIsSyncable(account, authority, 1);
            ContentResolver.setSyncAutomatically(account, authority, true);

            //second, 8 hour
            long syncInterval = 28800L;
            addPeriodicSync(account, syncInterval);

            //we just created an account.  store in preferences.
            PrefsStore.getInstance().putBoolean("has_account_setup_for_sync", true);
        }
    }

    public static void addPeriodicSync(Account account, long syncInterval) {
        // The period is in seconds and the extras bundle is empty, so each periodic run starts
        // with no extras.
        ContentResolver.addPeriodicSync(account, authority, Bundle.EMPTY, syncInterval);
    }

    public static boolean isSyncing(Account account) {
        // A sync that is queued counts as syncing, as well as one that is running.
        return ContentResolver.isSyncActive(account, authority) || ContentResolver.isSyncPending(account, authority);
    }

    public static void cancelSync(Account account) {
        ContentResolver.cancelSync(account, authority);
    }

    private static String getAccountType() {
        // The type is the package name plus .syncstub; for example, a package com.example.app
        // gives com.example.app.syncstub.
        return Utils.getPackageName() + ".syncstub";
    }


    public static void requestSync(Context context) {
        // Nothing is requested when the current filter is supported; otherwise a filter with a
        // valid category gets a stream request and any other filter gets a news feed request.
        if (!CategoryManager.getInstance().isFilterSupported()) {
            if (CategoryManager.getInstance().hasValidCategory()) {
                StreamRequestGenerator requestGenerator = new StreamRequestGenerator(context,
                                    CategoryManager.getInstance().getFilters(),
                                    null,
                                    true,
                                    false,
                                    false,
                                    false,
                                    true);

                DeferredRequestBuilder builder = requestGenerator.buildRequest();
                ContentRequest request = requestGenerator.request(null);
                // The same request is passed to both chained calls, so it must be both a DoneCallback
                // and a FailCallback.
                builder.execute()
                        .done(request)
                        .fail(request);
            } else {
                NewsFeedRequestGenerator requestGenerator = new NewsFeedRequestGenerator(context,
                                                                             CategoryManager.getInstance().getFilters(),
                                                                             true,
                                                                             false,
                                                                             false);
                DeferredRequestBuilder builder = requestGenerator.buildRequest();
                ContentRequest request = requestGenerator.request(null);
                builder.execute()
                        .done(request)
                        .fail(request);
            }
        }
    }
}
