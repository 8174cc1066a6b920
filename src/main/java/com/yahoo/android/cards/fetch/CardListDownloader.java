/*
 * Fetches the card list from the endpoint's /v2/cards path, with location, locale, device type and
 * local time added, and caches each response on disk. A static single-permit semaphore lets only
 * one list request proceed at a time across all instances. run acquires it, and it is released
 * when the cached list is served, or in onResponse or onFailure on the network path. Without
 * forceNetwork, a cached list is used when offline or unexpired, and also as a fallback when the
 * network fails.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.yahoo.android.cards.ConfigResources;
import com.yahoo.android.cards.util.CardAnalytics;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.android.cards.util.ThreadLocalDateFormat;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

class CardListDownloader extends CardRequest {
    private final boolean forceNetwork;
    /**
     * The pattern gives the local time with a numeric zone offset, such as +0100, for the
     * time_local parameter.
     */
    private static final ThreadLocalDateFormat dateFormat = new ThreadLocalDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    /**
     * Shared by all instances, so a second run blocks until the first request finishes or its
     * cache hit releases the permit.
     */
    private static final Semaphore requestLock = new Semaphore(1);

    public CardListDownloader(CardRequestListener callback, Context context, boolean forceNetwork) {
        super(context, callback);
        this.forceNetwork = forceNetwork;
    }

    @Override
    protected String buildUrl() {
        Uri.Builder url = Uri.parse(CardManager.getInstance().getEndpoint() + "/v2/cards").buildUpon();

        addLocationParams(url);
        addLocaleParams(url);

        url.appendQueryParameter("os", "android");

        // tablet/phone addition
        url.appendQueryParameter("device_type", getContext().getResources().getBoolean(ConfigResources.is_tablet) ? "tablet" : "phone");

        // Include time
        Date now = Calendar.getInstance().getTime();
        url.appendQueryParameter("time_local", dateFormat.formatDate(now));
        return url.build().toString();
    }

    private void addLocaleParams(Uri.Builder url) {
        String localeTag = LocaleUtils.getLocaleTag();
        Logger.logInfo("CardsDownloader", "Locale given to the middle tier : " + localeTag);
        url.appendQueryParameter("lang", localeTag);
        url.appendQueryParameter("region", Locale.getDefault().getCountry());

        // Records the default locale used for this request in preferences; apply saves it
        // asynchronously.
        final SharedPreferences.Editor prefsEditor = CardManager.getInstance().getPrefs().edit();
        prefsEditor.putString("yahoocards.last_used_locale", Locale.getDefault().toString());
        prefsEditor.apply();
    }

    @Override
    protected void onResponse(JSONObject data) {
        PayloadDiskCacheWriter cacheWriter = new PayloadDiskCacheWriter(data);
        cacheWriter.writePayload();
        // The release comes after the cache write, so a waiting run that then reads the cache
        // finds the newly written list.
        requestLock.release();
        super.onResponse(data);
    }

    @Override
    protected void onFailure(int status, Exception e) {
        Logger.logInfo("v2", status + " error received fetching card data from cache");
        // The permit is released before any fallback callback, so a following request can start
        // while the listener handles this one.
        requestLock.release();
        if (forceNetwork) {
            super.onFailure(status, e);
        } else {
            // fall back to the cached card list if there is one
            JSONObject cache = readCachedCardsList();
            if (cache != null) {
                callback.onSuccess(this, cache, true);
            } else {
                super.onFailure(status, e);
            }
        }
    }

    @Override
    public void run() {
        boolean usingCache = false;
        try {
            // An interrupt while waiting is ignored and the request continues.
            requestLock.acquire();
        } catch (InterruptedException e) { }
        if (!forceNetwork) {
            // Always use cache when offline, otherwise check if data has expired.
            if (!isNetworkAvailable() || !PayloadDiskCacheReader.isCardsListExpired()) {
                JSONObject data = readCachedCardsList();
                if (data != null) {
                    Logger.logInfo("CardsDownloader", "Fetching Card List from Cache");
                    // The cache path never reaches onResponse or onFailure, so the permit has to
                    // be released here.
                    requestLock.release();
                    usingCache = true;
                    callback.onSuccess(this, data, true);
                }
            } // the "else" is handled below where super.run() is called to pull from the backend
        }

        if (!usingCache) {
            Logger.logInfo("CardsDownloader", "Fetching Card List from Network");
            // Every path through CardRequest.run ends in onResponse or onFailure, including a body
            // that fails to parse, and each of them releases the permit.
            super.run();

            // Reports the backend's status through analytics after each network attempt.
            CardAnalytics.logError(CardManager.getInstance().getBackend().getStatus());
        }
    }

    private JSONObject readCachedCardsList() {
        PayloadDiskCacheReader cacheReader = new PayloadDiskCacheReader();
        return cacheReader.readCardsList();
    }
}
