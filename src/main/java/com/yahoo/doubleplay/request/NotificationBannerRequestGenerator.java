/*
 * Builds the request for the current news notification banner and provides helpers that announce
 * the outcome through local broadcasts. buildRequest sends lang and region to the banner endpoint.
 * createRequest hands the response to NotificationBannerResponseListener.
 * sendNoNotificationBroadcast signals that no notification is present, and sendUpdateBroadcast
 * carries the mapping ids under key_content_ids.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.provider.StreamDao;

import java.util.HashMap;
import java.util.Map;

public class NotificationBannerRequestGenerator extends DeferredRequestGenerator {

    Context context;
    StreamDao store;
    /**
     * Resolved once when the class loads and shared by every instance, so a later locale change
     * does not alter lang or region in requests from this class.
     */
    private static final String language = LocaleManager.getInstance().getResolvedLocale();

    public NotificationBannerRequestGenerator(final Context context) {
        this.context = context;
        this.store = ProviderFactory.getInstance(context);
    }

    public DeferredRequestBuilder buildRequest() {
        Log.d("NotificationBannerRequestGenerator", "Getting current notifications in background.");
        Map<String, String> params = buildParams();
        DeferredRequestBuilder builder = new DeferredRequestBuilder(ApiEndpoint.FETCH_NOTIFICATION_BANNER_URI);
        builder.setQueryParams(params);
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        NotificationBannerResponseListener notificationBannerResponseListener =
                new NotificationBannerResponseListener(this);
        return new ContentRequest(notificationBannerResponseListener, requestCallback, errorCallback);
    }

    private Map<String, String> buildParams() {
        // The region is derived from the same static language, so the two always match each other.
        String region = LocaleManager.countryOf(language);
        Map<String, String> params = new HashMap<String, String>();
        params.put("region", region);
        params.put("lang", language);
        return params;
    }

    protected void sendNoNotificationBroadcast(final Context context) {
        Intent intent = new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_ABSENT");
        // LocalBroadcastManager delivers only to receivers registered within this app's process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    protected void sendUpdateBroadcast(final Context context, final String mappingIds) {
        Intent intent = new Intent("com.yahoo.doubleplay.action.ACTION_NEWS_NOTIFICATION_UPDATE");
        // mappingIds is passed through as a single string extra without being parsed.
        intent.putExtra("key_content_ids", mappingIds);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
