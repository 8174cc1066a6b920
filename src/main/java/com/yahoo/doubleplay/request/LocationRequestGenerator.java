/*
 * Looks up the user's local-news location from the device's last known coordinates and saves it
 * when it has changed. buildRequest sends device_os, plus lat and lon when a last location is
 * known, to the location endpoint. LocationResponseListener parses the first result into
 * LocalNewsInfo and calls processLocation. processLocation compares it with the display name and
 * DMA id in PrefsStore before saving it, posting a sticky ContentEvent and updating the push home
 * DMA.
 */
package com.yahoo.doubleplay.request;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.yahoo.doubleplay.comments.LastLocationProvider;
import com.yahoo.doubleplay.comments.PushNotificationManager;
import com.yahoo.doubleplay.io.events.ContentEvent;
import com.yahoo.doubleplay.io.request.ApiEndpoint;
import com.yahoo.doubleplay.io.request.DeferredRequestBuilder;
import com.yahoo.doubleplay.io.response.ContentRequest;
import com.yahoo.doubleplay.io.response.ErrorCallback;
import com.yahoo.doubleplay.io.response.SuccessCallback;
import com.yahoo.doubleplay.model.content.LocalNewsInfo;
import com.yahoo.mobile.common.config.PrefsStore;
import com.yahoo.mobile.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public class LocationRequestGenerator extends DeferredRequestGenerator{

    /**
     * Used only to read the last known location while building request parameters.
     */
    private Context context;

    public LocationRequestGenerator(Context context) {
        this.context = context;
    }

    public DeferredRequestBuilder buildRequest() {
        Log.d("LocationRequestGenerator", "Getting location in background.");
        DeferredRequestBuilder builder = null;
        Map<String, String> params = buildParams(context);
        if (params != null) {
            builder = new DeferredRequestBuilder(ApiEndpoint.FETCH_LOCATION_URI);
            builder.setQueryParams(params);
        }
        return builder;
    }

    @Override
    public ContentRequest createRequest(SuccessCallback successCallback, ErrorCallback errorCallback) {
        LocationResponseListener locationResponseListener = new LocationResponseListener(this);
        return new ContentRequest(locationResponseListener, requestCallback, errorCallback);
    }

    void processLocation(LocalNewsInfo locationData) {
        // Only a valid location that has changed is saved. The order is: save to prefs, then call
        // EventBus postSticky, then update the push home DMA.
        if (isValidLocation(locationData) && isLocationChanged(locationData)) {
            saveLocation(locationData.getWoeid(), locationData.getDmaId(), locationData.getDisplayName());
            // Posted as sticky so subscribers that register later still receive the latest
            // location.
            EventBus.getDefault().postSticky(new ContentEvent(locationData));
            PushNotificationManager.getInstance().updateHomeDma(locationData.getDmaId());
        }
    }

    private boolean isValidLocation(LocalNewsInfo localNewsInfo) {
        // Rejects results that are not local news, and any result whose DMA id or display name is
        // blank.
        return localNewsInfo.isLocalNews() && StringUtils.isNotBlank(localNewsInfo.getDmaId()) &&
                StringUtils.isNotBlank(localNewsInfo.getDisplayName());
    }

    private boolean isLocationChanged(LocalNewsInfo localNewsInfo) {
        String savedLocationDisplayName = PrefsStore.getInstance().getString("key_local_news_location", null);
        String savedDmaId = PrefsStore.getInstance().getString("key_local_news_dma_id", null);
        // Reports a change when either saved value is blank, or when the DMA id or display name
        // differs; woeid is not compared. For example, a saved pair "807"/"Town" against an
        // incoming "807"/"Town" returns false, and nothing is saved.
        return StringUtils.isBlank(savedLocationDisplayName) || StringUtils.isBlank(savedDmaId) ||
                !savedDmaId.equals(localNewsInfo.getDmaId()) ||
                !savedLocationDisplayName.equals(localNewsInfo.getDisplayName());
    }

    private Map<String, String> buildParams(Context context) {
        Location lastLocation = LastLocationProvider.getLastLocation(context);
        Map<String, String> params = new HashMap<String, String>();
        // device_os is always sent as "2". Without a last known location, the request carries no
        // lat or lon.
        params.put("device_os", String.valueOf("2"));
        if (lastLocation != null) {
            params.put("lat", String.valueOf(lastLocation.getLatitude()));
            params.put("lon", String.valueOf(lastLocation.getLongitude()));
        }
        return params;
    }

    private void saveLocation(String woeId, String dmaId, String displayName) {
        // All three values are written; key_local_news_dma_id and key_local_news_location are the
        // two that isLocationChanged reads back.
        PrefsStore.getInstance().putString("key_local_news_woe_id", woeId);
        PrefsStore.getInstance().putString("key_local_news_dma_id", dmaId);
        PrefsStore.getInstance().putString("key_local_news_location", displayName);
    }
}
