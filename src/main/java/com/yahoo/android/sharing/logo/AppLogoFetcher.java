/*
 * Looks up apps through an EycClient and then loads each app's logo. queryApps starts the query
 * with this object as callback. onSuccess builds a full logo URL per app and starts one icon fetch
 * each, and each AppLogoCallback reports its bitmap to the shared listener. Errors at either stage
 * are only logged, and cancel releases the client.
 */
package com.yahoo.android.sharing.logo;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import com.yahoo.mobile.client.share.cache.AppsCallback;
import com.yahoo.mobile.client.share.cache.EycClient;
import com.yahoo.mobile.client.share.cache.EycException;
import com.yahoo.mobile.client.share.eyc.model.AppsResponse;
import com.yahoo.mobile.client.share.eyc.model.MarketInfo;
import com.yahoo.mobile.client.share.eyc.model.ServiceApp;

import java.util.Map;
import java.util.Set;

/**
 * Asynchronous fetcher of app logos
 */
public class AppLogoFetcher implements AppsCallback<AppsResponse> {
    private final EycClient manager;
    final IconLoadListener listener;
    /**
     * Null means every app id is accepted; otherwise only ids in this set get a logo fetch.
     */
    private final Set<String> allowedPackages;

    public AppLogoFetcher(Context context, Set<String> packageNames, IconLoadListener listener) {
        if(listener == null) {
            throw new NullPointerException("Listener is null");
        }
        manager = EycClient.create(context);
        allowedPackages = packageNames;
        this.listener = listener;
    }

    /**
     * Cancels fetching
     */
    public void cancel() {
        manager.release();
    }

    /**
     * Initiates application query
     * @param query search query
     */
    public void queryApps(String query) {
        manager.fetchApplications(this, null, query);
    }

    @Override
    public void onSuccess(AppsResponse response) {
        //get common url base
        String commonBase = null;
        MarketInfo marketInfo = response.getMarket();
        if(marketInfo != null) {
            Map<String,String> map = marketInfo.getBaseUrls();
            if(map != null) {
                // Prefix for relative logo paths; it stays null when the response has no market
                // info or no iconURL entry.
                commonBase = map.get("iconURL");
            }
        }

        //fetch icons
        for(ServiceApp app : response.getApps()) {
            if (app.getAppId() != null && (allowedPackages == null || allowedPackages.contains(app.getAppId()))) {
                //composite url
                String base = app.getLogoUrl();
                if (base != null) {
                    // Only a path that is neither http nor https gets the prefix, e.g. prefix B
                    // and logo a.png give Ba.png. Absolute URLs, and relative ones when there is
                    // no prefix, are passed on unchanged.
                    if (!URLUtil.isHttpUrl(base) && !URLUtil.isHttpsUrl(base)) {
                        if (commonBase != null) {
                            base = commonBase + base;
                        }
                    }

                    //fetch
                    manager.fetchIcon(app.getAppId(), base, new AppLogoCallback(this, app, base));
                }
            }
        }
    }

    @Override
    public void onError(EycException e) {
        Log.e("EYC", "Failed to query apps", e);
    }
}
