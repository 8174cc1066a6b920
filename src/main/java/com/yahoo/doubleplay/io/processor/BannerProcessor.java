/*
 * Requests the breaking news banner. handleIntent resolves the locale into the static lang field,
 * takes the shared StreamDao from ProviderFactory, builds region and lang query parameters, and
 * queues a Volley request to v2/breakingnews/banner. BannerResponseListener receives the JSON
 * response and calls back into this processor to broadcast the outcome.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.common.net.VolleyQueueManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Processor for the breaking news banner.
 *
 */
public class BannerProcessor extends BaseProcessor {

    static final String TAG = BannerProcessor.class.getSimpleName();

    /**
     * Static, so it is shared by every instance and holds the locale resolved by the most recent
     * handleIntent.
     */
    private static String lang;

    @Override
    protected void handleIntent(Context context, Intent intent) {
        Log.d(TAG, "Getting current notifications in background." );
        // This must run before buildParams, which reads the static field rather than taking a
        // parameter.
        lang = LocaleManager.getInstance().getResolvedLocale();
        StreamDao provider = ProviderFactory.getInstance(context);

        Map<String,String> params = buildParams();
        Response.Listener<JSONObject> listener = createListener(context, provider);

        VolleyQueueManager.addToQueue(
                new HrRequestBuilder()
                        .setPath("v2/breakingnews/banner")
                        .setQueryParams(params)
                        .setResponseCallback(listener)
                        .setErrorListener(null)
                        .build());

    }

    private Response.Listener<JSONObject> createListener(Context context,
                                                         StreamDao provider) {
        return new BannerResponseListener(this, provider, context);
    }

    private Map<String, String> buildParams() {
        // The region is derived from the resolved locale, so the two parameters always describe
        // the same locale.
        String region = LocaleManager.countryOf(lang);
        Map<String, String> params = new HashMap<>();
        params.put("region", region);
        params.put("lang", lang);
        return params;
    }
}
