/*
 * Fetches a single content item by uuid for a deep link. buildRequest returns a builder for the
 * deep-link endpoint carrying uuid, region and lang. It returns null when the uuid is blank, so
 * callers must handle a null builder. The response goes to DeepLinkContentResponseListener, which
 * saves the results through this generator's store.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;

import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DeepLinkContentRequestGenerator extends DeferredRequestGenerator {
    /**
     * Package-visible so the response listener can save the fetched stream through it.
     */
    StreamDao store;
    private String uuid;

    public DeepLinkContentRequestGenerator(Context context, String uuid) {
        this.store = ProviderFactory.getInstance(context);
        this.uuid = uuid;
    }

    public DeferredRequestBuilder buildRequest() {
        DeferredRequestBuilder builder = null;
        // A null or blank uuid skips the request, and no builder is created.
        if (StringUtils.isNotBlank(uuid)) {
            AppLog.debug("DeepLinkContentRequestGenerator", String.format(Locale.ROOT, "Fetching details for %s", uuid));
            Map<String, String> params = buildParams();
            builder = new DeferredRequestBuilder(ApiEndpoint.FETCH_DEEP_LINK_CONTENT_URI);
            builder.setQueryParams(params);
        }
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        DeepLinkContentResponseListener responseListener = new DeepLinkContentResponseListener(this);
        // The request is wired to the inherited requestCallback, whose onSuccess does nothing.
        // Results reach the rest of the app through the events the listener posts.
        return new ContentRequest(responseListener, requestCallback, errorCallback);
    }

    private Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<String, String>();
        String language = LocaleManager.getInstance().getResolvedLocale();
        String region = LocaleManager.countryOf(language);
        params.put("uuid", uuid);
        params.put("region", region);
        params.put("lang", language);
        return params;
    }
}
