/*
 * Fetches one story by uuid from v2/breakingnews/justin and reports the outcome on the default
 * EventBus. handleIntent reads key_content_uuid and queues the request only when it is non-blank,
 * so a missing uuid yields neither a request nor an event. DetailsResponseListener saves the
 * returned contents under that uuid and calls postResult, which turns the boolean into
 * PositiveResultEvent or NegativeResultEvent.
 */
package com.yahoo.doubleplay.io.processor;

import android.content.Context;
import android.content.Intent;

import com.android.volley.Response;
import com.yahoo.doubleplay.io.database.ProviderFactory;
import com.yahoo.doubleplay.io.events.NegativeResultEvent;
import com.yahoo.doubleplay.io.events.PositiveResultEvent;
import com.yahoo.doubleplay.io.request.HrRequestBuilder;
import com.yahoo.doubleplay.provider.StreamDao;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.common.net.VolleyQueueManager;
import com.yahoo.mobile.common.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Processor for details news request
 *
 */
public class DetailsProcessor extends BaseProcessor {

    private static final String TAG = DetailsProcessor.class.getSimpleName();

    @Override
    protected void handleIntent(Context context, Intent intent) {

        String uuid = intent.getStringExtra("key_content_uuid");
        String category = intent.getStringExtra("CATEGORY");
        StreamDao provider = ProviderFactory.getInstance(context);

        if (StringUtils.isNotBlank(uuid)) {
            AppLog.debug(TAG, String.format("Fetching details for %s", uuid));
            Map<String,String> params = buildParams(uuid);
            // The uuid is passed as createListener's second argument and becomes the key
            // DetailsResponseListener uses with saveStream.
            Response.Listener<JSONObject> listener = createListener(provider, uuid);

            VolleyQueueManager.addToQueue(
                    new HrRequestBuilder()
                            .setPath("v2/breakingnews/justin")
                            .setQueryParams(params)
                            .setResponseCallback(listener)
                            .build());
        }
    }

    private Map<String, String> buildParams(String uuid) {
        Map<String, String> params = new HashMap<>();
        params.put("uuid", uuid);
        return params;
    }

    /**
     * The second parameter is stored as the listener's uuid field, whatever string the caller
     * passes.
     */
    private Response.Listener<JSONObject> createListener(StreamDao provider, String category) {
        return new DetailsResponseListener(this, provider, category);
    }

    /**
     * Package-private so DetailsResponseListener can report back. true posts PositiveResultEvent;
     * false posts NegativeResultEvent.
     */
    void postResult(boolean result)
    {
        Object event;
        if (result) {
            event = new PositiveResultEvent();
        } else {
            event = new NegativeResultEvent();
        }

        EventBus.getDefault().post(event);
    }
}
