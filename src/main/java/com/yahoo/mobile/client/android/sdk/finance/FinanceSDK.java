/*
 * Sets up the finance SDK's shared services for one kind of use: a cache, device info, the shared
 * network client and the database helper, into which the model classes of that kind are
 * registered. The constructor calls DbHelper.init before it uses DbHelper.sharedInstance. cleanDb
 * uses that same instance with no init of its own, so an SDK has to be constructed before cleanDb
 * is called.
 */
package com.yahoo.mobile.client.android.sdk.finance;

import android.content.Context;

import com.yahoo.mobile.client.android.sdk.finance.cache.Cache;
import com.yahoo.mobile.client.android.sdk.finance.database.CleanDbTask;
import com.yahoo.mobile.client.android.sdk.finance.database.DbHelper;
import com.yahoo.mobile.client.android.sdk.finance.model.News;
import com.yahoo.mobile.client.android.sdk.finance.model.NewsContent;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.network.FinanceClient;
import com.yahoo.mobile.client.android.sdk.finance.util.DeviceInfo;

public class FinanceSDK {

    /** The kinds of SDK use, each with the model classes it stores. */
    public enum SDKType {
        CARDS(Quote.class, Watchlist.class, News.class, NewsContent.class);

        public final Class[] classes;

        SDKType(Class... classes) {
            this.classes = classes;
        }
    }

    public final Cache cache;

    public FinanceSDK(Context c, SDKType type) {
        cache = new Cache(c);
        DeviceInfo.init(c);
        // Each construction replaces the shared client with a new one.
        FinanceClient.sharedInstance = new FinanceClient(c);

        DbHelper.init(c);
        for (Class clazz : type.classes) {
            DbHelper.sharedInstance.addClass(clazz);
        }
    }

    public static void cleanDb() {
        // Only the news and news content tables are cleaned; quotes and watchlists stay as stored.
        CleanDbTask<News> cleanNewsDbTask = new CleanDbTask<News>(News.class);
        DbHelper.sharedInstance.runDbTask(cleanNewsDbTask, null);

        CleanDbTask<NewsContent> cleanNewsContentDbTask = new CleanDbTask<NewsContent>(NewsContent.class);
        DbHelper.sharedInstance.runDbTask(cleanNewsContentDbTask, null);
    }

}
