package com.yahoo.mobile.client.android.sdk.finance.network;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.yahoo.mobile.client.android.sdk.finance.cache.Cache;
import com.yahoo.mobile.client.android.sdk.finance.model.AutocompleteItem;
import com.yahoo.mobile.client.android.sdk.finance.model.MarketMover;
import com.yahoo.mobile.client.android.sdk.finance.model.Quote;
import com.yahoo.mobile.client.android.sdk.finance.model.Watchlist;
import com.yahoo.mobile.client.android.sdk.finance.query.ModelQuery;
import com.yahoo.mobile.client.android.sdk.finance.query.YQLItemReceiver;
import com.yahoo.mobile.client.android.sdk.finance.query.YQLQuery;
import com.yahoo.mobile.client.android.sdk.finance.util.DeviceInfo;
import com.yahoo.mobile.client.share.account.AccountSessionApi;
import com.yahoo.mobile.client.share.app.AppBase;

import java.util.Collection;
import java.util.List;

/**
 * Fetches quotes, the signed-in user's watch list, market movers and ticker suggestions from the
 * quotes service named by the FINANCE_SDK_BASE_URL setting. Each answer is stored in the SDK's
 * cache; a call that may use the cache first hands the stored answer to its receiver as cached,
 * then the fresh one.
 */
public class FinanceClient {

    /** The markets whose movers can be fetched. */
    public enum MarketMoverType {
        US, CA, GB, DE, FR
    }

    public static FinanceClient sharedInstance;

    private final RequestQueue queue;
    private final Cache cache;
    private final String baseUrl;
    private String userId;

    public FinanceClient(Context context) {
        queue = Volley.newRequestQueue(context.getApplicationContext());
        cache = new Cache(context);
        baseUrl = AppBase.getStringValue("FINANCE_SDK_BASE_URL");
    }

    /** Sends a query; the service's own access check covers every request. */
    public void enqueueOAuthGet(Request<?> request) {
        queue.add(request);
    }

    public void onSignedIn(AccountSessionApi user) {
        userId = user == null ? null : user.getGuid();
    }

    public void onSwitchedAccount(AccountSessionApi user, String previousUserId) {
        onSignedOut(previousUserId);
        onSignedIn(user);
    }

    public void onSignedOut(String previousUserId) {
        if (previousUserId != null) {
            cache.remove(url("v1/watchlist", "user", previousUserId));
        }
        userId = null;
    }

    public void fetchQuotesForTickers(Collection<String> symbols, DataReceiver<Quote> receiver, boolean useCache) {
        fetch(Quote.class, "quotes", url("v1/quotes", "symbols", join(symbols)), Request.Method.GET, receiver, useCache);
    }

    public void fetchWatchlist(DataReceiver<Watchlist> receiver, boolean useCache) {
        if (userId == null) {
            receiver.didFailToReceiveData();
            return;
        }
        fetch(Watchlist.class, "watchlist", url("v1/watchlist", "user", userId), Request.Method.GET, receiver, useCache);
    }

    public void addToWatchlist(String symbol, DataReceiver<Watchlist> receiver) {
        editWatchlist("v1/watchlist/add", "symbol", symbol, receiver);
    }

    public void deleteFromWatchlist(String symbol, DataReceiver<Watchlist> receiver) {
        editWatchlist("v1/watchlist/delete", "symbol", symbol, receiver);
    }

    /** Replaces the watch list by the symbols, in their order. */
    public void updateWatchlist(Collection<String> symbols, DataReceiver<Watchlist> receiver, boolean useCache) {
        editWatchlist("v1/watchlist/update", "symbols", join(symbols), receiver);
    }

    public void fetchMarketMovers(DataReceiver<MarketMover> receiver, MarketMoverType type) {
        String url = Uri.parse(baseUrl + "v1/movers").buildUpon().appendQueryParameter("region", type.name())
                .appendQueryParameter("lang", DeviceInfo.lang).build().toString();
        fetch(MarketMover.class, "movers", url, Request.Method.GET, receiver, true);
    }

    public void fetchAutocompleteDetailsForTicker(String query, DataReceiver<AutocompleteItem> receiver) {
        fetch(AutocompleteItem.class, "autocomplete", url("v1/autocomplete", "query", query), Request.Method.GET,
                receiver, false);
    }

    private void editWatchlist(String path, String name, String value, DataReceiver<Watchlist> receiver) {
        if (userId == null) {
            receiver.didFailToReceiveData();
            return;
        }
        String url = Uri.parse(url(path, "user", userId)).buildUpon().appendQueryParameter(name, value).build().toString();
        // the edited list is the new answer of a watch list fetch
        cache.remove(url("v1/watchlist", "user", userId));
        fetch(Watchlist.class, "watchlist", url, Request.Method.POST, receiver, false);
    }

    private String url(String path, String name, String value) {
        return Uri.parse(baseUrl + path).buildUpon().appendQueryParameter(name, value)
                .appendQueryParameter("lang", DeviceInfo.lang).appendQueryParameter("region", DeviceInfo.region)
                .build().toString();
    }

    private static String join(Collection<String> symbols) {
        StringBuilder sb = new StringBuilder();
        for (String symbol : symbols) {
            sb.append(sb.length() > 0 ? "," : "").append(symbol);
        }
        return sb.toString();
    }

    private <T> void fetch(Class<T> modelClass, String name, final String url, int method,
            final DataReceiver<T> receiver, boolean useCache) {
        final String cached = useCache ? cache.get(url) : null;
        if (cached != null) {
            new ModelQuery<T>(modelClass, name, new YQLItemReceiver<T>() {
                @Override
                public void onReceive(YQLQuery<T> query, List<T> items, long clientTimeMS, long serverTimeMS) {
                    receiver.didReceiveData(items, true);
                }

                @Override
                public void onError(YQLQuery<T> query, Exception error) {
                    cache.remove(url);
                }
            }, url).deliverCached(cached);
        }
        final ModelQuery<T> query = new ModelQuery<T>(modelClass, name, new YQLItemReceiver<T>() {
            @Override
            public void onReceive(YQLQuery<T> query, List<T> items, long clientTimeMS, long serverTimeMS) {
                receiver.didReceiveData(items, false);
            }

            @Override
            public void onError(YQLQuery<T> query, Exception error) {
                receiver.didFailToReceiveData();
            }
        }, method, url, 0, 0) {
            @Override
            protected void deliverResponse(String response) {
                cache.put(url, response);
                super.deliverResponse(response);
            }
        };
        query.enqueue();
    }
}
