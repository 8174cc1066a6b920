/*
 * Handles the backend response for either all cards or one card type, and keeps the stored
 * location data current. The constructor chosen decides the fetcher: CardTypeFetcher when given a
 * card type, AllCardsFetcher otherwise. onSuccess reads the first entry of cards.result, updates
 * city, state, WOE id and last used location, and sets the prompt interval. It then hands that
 * entry to the fetcher and, for fresh data, may enqueue a location lookup when the distance check
 * passes. Errors reach the callback through a main-looper handler.
 */
package com.yahoo.android.cards.fetch;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.yahoo.android.cards.model.CardException;
import com.yahoo.android.cards.util.GeoPoint;
import com.yahoo.android.cards.util.Logger;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BackendClientListener
        implements
        CardRequestListener {
    private CardsCallbackDispatcher cardFetcher;
    /**
     * Stays false for the all-cards constructor, which also leaves cardType null. The check in
     * onSuccess tests hasCardType before calling cardType.equals, so that null is never
     * dereferenced.
     */
    private boolean hasCardType;
    private String cardType;

    final Handler handler;
    final CardsCallback callback;

    BackendClientListener(CardsCallback callback, String cardType) {
        this.callback = callback;
        cardFetcher = new CardTypeFetcher(cardType, callback);
        handler = new Handler(Looper.getMainLooper());
        this.cardType = cardType;
        hasCardType = true;
    }

    BackendClientListener(CardsCallback callback) {
        this.callback = callback;
        cardFetcher = new AllCardsFetcher(callback);
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void onSuccess(CardRequest cardRequest, JSONObject payload, boolean isFreshData) {
        JSONObject result;

        try {
            // An empty result array or a missing key throws here, so the catch below reports the
            // error and no cards are parsed.
            result = payload.getJSONObject("cards").getJSONArray("result").getJSONObject(0);
            updateLocation(cardRequest, payload);
            // Defaults to 7 days, which is 7 * 86,400,000 = 604,800,000 ms, computed in long
            // arithmetic.
            int promptIntervalDays = result.optInt("prompt_interval_days", 7);
            CardManager.getInstance().getPromptConfig().intervalMs = promptIntervalDays * 24L * 60 * 60 * 1000; //Days to milliseconds.

        } catch (Exception e) {
            Logger.logError("Cards - BackendClientListener", "The payload from the backend does not contain the " +
                    "'result' tag, or result doesn't contain policy or policy doesn't contain refreshSeconds", e);
            notifyError(e);
            return;
        }

        // For AllCardsFetcher this call blocks until every card request finishes or its timeout
        // passes, so the location check below runs only after that.
        parseCards(cardRequest.getContext(), result, isFreshData);

        // Runs for fresh data when fetching all cards or only the weather card. A fetch of a
        // single flight card, for example, skips it.
        if (isFreshData == true && (hasCardType == false || (hasCardType == true && cardType.equals("weather")))) {
            // These keys are written by updateLocation earlier in this method when the response
            // carries a location. 0 is the default when nothing was saved.
            float lastUsedLatitude = CardManager.getInstance().getPrefs().getFloat("yahoocards.last_used_location_latitude", 0);
            float lastUsedLongitude = CardManager.getInstance().getPrefs().getFloat("yahoocards.last_used_location_longitude", 0);

            GeoPoint backendGeoPoint = CardManager.getInstance().getBackend().getLocation();

            float[] distance = new float[1];
            // Preset used when a saved or backend point is missing, so a location config is then
            // applied whenever the stored refresh distance is below 1023. Location.distanceBetween
            // overwrites it with the distance in meters when both points are known.
            distance[0] = 1023;
            if (lastUsedLatitude != 0 && lastUsedLongitude != 0 && backendGeoPoint != null) {
                Location.distanceBetween(lastUsedLatitude, lastUsedLongitude, backendGeoPoint.getLatitude(), backendGeoPoint.getLongitude(), distance);
            }
            if (distance[0] > CardManager.getInstance().getBackend().getRefreshDistance()) {
                applyLocationConfig(cardRequest.getContext(), result);
                Logger.logError("Cards - BackendClientListener", "Only ForceFetch Location as location has changed.");
            }
        }
    }

    @Override
    public void onError(CardRequest cardRequest, int httpErrorCode, Exception e) {
        notifyError(e);
    }

    /**
     * Dispatches the error notification on the main thread.
     *
     * @param exception the exception being notified
     */
    private void notifyError(final Exception exception) {
        // Posting to the main-looper handler makes the error notification run on the main thread,
        // whichever thread the request listener ran on.
        handler.post(new ErrorNotifier(this, exception));
    }

    /**
     * A missing location_config or refresh_distance_in_meters is logged, and no location request
     * is enqueued. Otherwise the new refresh distance is stored before the download, and
     * LocationResultListener receives the original result.
     */
    private void applyLocationConfig(Context context, JSONObject payload) {
        try {
            JSONObject location = payload.getJSONObject("location_config");
            int refreshDistanceInMeters = location.getInt("refresh_distance_in_meters");
            CardManager.getInstance().getBackend().setRefreshDistance(refreshDistanceInMeters);
            CardDataDownloader downloader = new CardDataDownloader(context, location, true, new LocationResultListener(this, context, payload));
            CardManager.getInstance().getRequestQueue().enqueue(downloader);
        } catch (JSONException e) {
            Logger.logError("Cards - BackendClientListener", "Could not retrieve WOE ID from Location API");
        }
    }

    void parseCards(Context context, JSONObject payload, boolean isFreshData) {
        try {
            // Fresh data is passed on as not reorderable, and cached data as reorderable.
            boolean reorderable = !isFreshData;
            cardFetcher.loadCards(context, payload, reorderable);
        } catch (CardException e) {
            Logger.logError("Cards - BackendClientListener", "Can not parse the list of cards", e);
            notifyError(e);
        }
    }

    /**
     * Returns true when the city, state or WOE id differs from the stored value. A response with
     * no location or an empty result list changes nothing and returns false.
     */
    boolean updateLocation(CardRequest cardRequest, JSONObject payload) {
        boolean result = false;

        try {
            CardManager cardManager = CardManager.getInstance();

            JSONObject location = payload.optJSONObject("location");
            JSONArray resultList = location != null ? location.getJSONArray("result") : null;
            if (resultList != null && resultList.length() > 0) {
                location = resultList.getJSONObject(0);

                String city = location.optString("city", null);
                if (!Utils.isEmptyString(city) && !city.equals(
                        cardManager.getCity())) {
                    cardManager.setCity(city);
                    result = true;
                }

                String state = location.optString("state", null);
                if (!Utils.isEmptyString(state) && !state.equals(
                        cardManager.getState())) {
                    cardManager.setState(state);
                    result = true;
                }

                double latitude = location.optDouble("latitude");
                double longitude = location.optDouble("longitude");
                cardManager.getBackend().setDefaultLocation(new LatLng(latitude, longitude));

                String woeid = location.optString("woeid", null);
                // The woeid request parameter is set before the change check, so it is updated
                // even when the stored WOE id stays the same.
                CardRequest.requestParams.putParam("woeid", woeid);
                if (!Utils.isEmptyString(woeid)
                        && !woeid.equals(cardManager.getBackend().getWoeId())) {
                    cardManager.getBackend().setWoeId(woeid);
                    result = true;
                }

                Uri url = Uri.parse(cardRequest.getRequestUrl());
                Set<String> queryParams = url.getQueryParameterNames();
                GeoPoint lastUsedLocation = cardManager.getBackend().getLocation();
                // Coordinates from the request URL take priority over the backend location. For
                // example, a URL ending in lat=37.4&lon=-122.1 saves 37.4 and -122.1.
                if (queryParams.contains("lat") && queryParams.contains("lon")) {
                    lastUsedLocation = new GeoPoint(Float.parseFloat(url.getQueryParameter("lat")), Float.parseFloat(url.getQueryParameter("lon")));
                }
                if (lastUsedLocation != null) {
                    SharedPreferences prefs = cardManager.getPrefs();
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putFloat("yahoocards.last_used_location_latitude", (float) lastUsedLocation.getLatitude());
                    editor.putFloat("yahoocards.last_used_location_longitude", (float) lastUsedLocation.getLongitude());
                    // apply writes to disk asynchronously but updates the in-memory values at
                    // once, so the log line below reads back the new coordinates.
                    editor.apply();
                    Logger.logInfo("v2", "Location saved = " + prefs.getFloat("yahoocards.last_used_location_latitude", 0) + "," + prefs.getFloat("yahoocards.last_used_location_longitude", 0));
                }
            }
        } catch (JSONException e) {
            Logger.logError("Cards - BackendClientListener", "Failed to parse Location from payload");
        }

        return result;
    }
}
