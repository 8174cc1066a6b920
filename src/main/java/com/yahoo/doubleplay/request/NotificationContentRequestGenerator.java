/*
 * Fetches the content for one notification by uuid and saves it into the given stream through
 * NotificationContentResponseHandler, which reads the streamId and provider fields held here.
 * buildRequest returns null when StringUtils.isNotBlank rejects the uuid, so a caller must check
 * for null before using the builder. Otherwise it targets the notification content endpoint with a
 * single uuid parameter.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;

import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.response.ContentParser;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class NotificationContentRequestGenerator
        extends DeferredRequestGenerator {
    StreamDao provider;
    /**
     * Target stream for the fetched items. It is package-visible so the response handler can save
     * into it.
     */
    String streamId;
    private String uuid;

    public NotificationContentRequestGenerator(Context context, String streamId, String uuid) {
        this.provider = ProviderFactory.getInstance(context);
        this.streamId = streamId;
        this.uuid = uuid;
    }

    public DeferredRequestBuilder buildRequest() {
        DeferredRequestBuilder request = null;
        if (StringUtils.isNotBlank(this.uuid)) {
            AppLog.debug("NotificationContentRequestGenerator", String.format(Locale.ROOT, "Fetching details for %s", new Object[]{this.uuid}));
            Map<String, String> queryParams = buildParams();
            request = new DeferredRequestBuilder(ApiEndpoint.FETCH_NOTIFICATION_CONTENT_URI);
            request.setQueryParams(queryParams);
        }
        return request;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback onSuccessCallback, ErrorCallback onErrorCallback) {
        ContentParser contentParser = new NotificationContentResponseHandler(this);
        return new ContentRequest(contentParser, this.requestCallback, onErrorCallback);
    }

    private Map<String, String> buildParams() {
        HashMap<String, String> queryParams = new HashMap();
        // The uuid is the only query parameter. buildRequest calls this only after the blank check
        // has passed.
        queryParams.put("uuid", this.uuid);

        return queryParams;
    }
}
