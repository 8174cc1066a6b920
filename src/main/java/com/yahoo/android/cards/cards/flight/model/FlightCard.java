/*
 * Builds a flight card from JSON as an ordered chain of routes plus passenger names, and tracks
 * dismissals of the card and of its splash. Every persisted flag is a string inside a
 * SharedPreferences string set keyed by the first route's id, so nothing is stored when there are
 * no routes. Whether the first route has server detail picks the 4-hour or the 24-hour key.
 * dismiss records the flag locally, drops the cached payload, then queues a server request whose
 * success reloads the cards.
 */
package com.yahoo.android.cards.cards.flight.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.DismissFlightRequest;
import com.yahoo.android.cards.fetch.PayloadDiskCacheWriter;
import com.yahoo.android.cards.model.CardException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlightCard {
    /**
     * Written only by setDoNotShowAgain and read by isDoNotShowUnchecked; shouldShowSplash instead
     * reads the "dismissed4h" and "dismissed24h" keys that dismiss writes.
     */
    private static String KEY_DO_NOT_SHOW_4HR_SPLASH = "doNotShow4HrSplash";
    private static String KEY_DO_NOT_SHOW_24HR_SPLASH = "doNotShow24HrSplash";
    private final List<FlightRoute> routes = new ArrayList<>();
    private final List<PassengerName> passengers = new ArrayList<>();
    /**
     * Set by dismiss next to the stored key; the isDismissed helpers fall back to them.
     */
    private boolean dismissed4Hr;
    private boolean dismissed24Hr;
    final Handler handler = new Handler(Looper.getMainLooper());

    public FlightCard(Context context, JSONObject json) throws CardException {
        if (json != null) {
            try {
                if (json.has("passenger")) {
                    // Passengers come as one comma-separated string, and each piece goes to
                    // PassengerName.
                    String[] rawPassengers = json.getString("passenger").split(",");
                    for (String rawPassenger : rawPassengers) {
                        passengers.add(new PassengerName(rawPassenger));
                    }
                }

                if (json.has("routes")) {
                    JSONArray routeArray = json.getJSONArray("routes");
                    FlightRoute previousRoute = null;
                    FlightRoute currentRoute;
                    for (int i = 0; i < routeArray.length(); i++) {
                        // Each route links to the one before it in array order, which is used for
                        // layover time and to find the first leg; a route's own CardException
                        // passes through the catch below unwrapped.
                        currentRoute = new FlightRoute(context, routeArray.getJSONObject(i), previousRoute);
                        previousRoute = currentRoute;
                        routes.add(currentRoute);
                    }
                }
            } catch (JSONException e) {
                throw new CardException("Can not parse the 'flight' card", e);
            }
        }
    }

    public List<FlightRoute> getRoutes() {
        return routes;
    }

    public boolean isFirstRouteDetailAbsent() {
        return !routes.isEmpty() && routes.get(0).isDetailAbsent();
    }

    public boolean isFirstRouteHasDetail() {
        return !routes.isEmpty() && routes.get(0).hasDetail();
    }

    public boolean isFirstRouteDetailLoaded() {
        return !routes.isEmpty() && routes.get(0).isDetailLoaded();
    }

    public boolean shouldShowSplash() {
        // With no routes both first-route tests fail, so this returns false even though the
        // isDismissed helpers return true then.
        return (isFirstRouteHasDetail() && isDismissed4Hr()) ||
                (isFirstRouteDetailAbsent() && isDismissed24Hr());
    }

    private boolean isDismissed24Hr() {
        // Parses as (isEmpty || stored) ? true : flag, so any one of the three makes it true.
        return routes.isEmpty() || hasDismissal("dismissed24h") ? true : dismissed24Hr;
    }

    private boolean isDismissed4Hr() {
        return routes.isEmpty() || hasDismissal("dismissed4h") ? true : dismissed4Hr;
    }

    /**
     * Uses the 4-hour key when the first route has loaded detail, else the 24-hour key. Unchecked
     * clears the key, checked stores it.
     */
    public void setDoNotShowAgain(boolean checked) {
        // A route parsed with a detail object sets both flags, so this matches the has-detail
        // branch of shouldShowSplash.
        if (isFirstRouteHasDetail() && isFirstRouteDetailLoaded()) {
            if (checked) {
                addDismissal(KEY_DO_NOT_SHOW_4HR_SPLASH);
            } else {
                removeDismissal(KEY_DO_NOT_SHOW_4HR_SPLASH);
            }
        } else {
            if (checked) {
                addDismissal(KEY_DO_NOT_SHOW_24HR_SPLASH);
            } else {
                removeDismissal(KEY_DO_NOT_SHOW_24HR_SPLASH);
            }
        }
    }

    public boolean isDoNotShowUnchecked() {
        if (!routes.isEmpty()) {
            if (isFirstRouteHasDetail() && isFirstRouteDetailLoaded()) {
                return !hasDismissal(KEY_DO_NOT_SHOW_4HR_SPLASH);
            } else {
                return !hasDismissal(KEY_DO_NOT_SHOW_24HR_SPLASH);
            }
        }
        return false;
    }

    public void dismiss(Context context) {
        // Mirrors shouldShowSplash: a first route without detail gets the 24-hour dismissal, and
        // any other case gets the 4-hour one.
        if (isFirstRouteDetailAbsent()) {
            dismissed24Hr = true;
            addDismissal("dismissed24h");
        } else {
            dismissed4Hr = true;
            addDismissal("dismissed4h");
        }
        // Local state is recorded before the request, so the dismissal holds even if the request
        // fails, which DismissCallback only logs.
        PayloadDiskCacheWriter.deletePayload("flight");
        DismissFlightRequest request = new DismissFlightRequest(context, this, new DismissCallback(this));
        CardManager.getInstance().getRequestQueue().enqueue(request);
    }

    private void addDismissal(String key) {
        if (!routes.isEmpty()) {
            SharedPreferences sp = CardManager.getInstance().getPrefs();
            // Copy the stored set, the instance returned by SharedPreferences must not be modified
            Set<String> dismissals = new HashSet<>(sp.getStringSet(routes.get(0).getId(), new HashSet<String>()));
            dismissals.add(key);
            sp.edit().putStringSet(routes.get(0).getId(), dismissals).apply();
        }
    }

    private void removeDismissal(String key) {
        if (!routes.isEmpty()) {
            SharedPreferences sp = CardManager.getInstance().getPrefs();
            // Copy the stored set, the instance returned by SharedPreferences must not be modified
            Set<String> dismissals = new HashSet<>(sp.getStringSet(routes.get(0).getId(), new HashSet<String>()));
            dismissals.remove(key);
            sp.edit().putStringSet(routes.get(0).getId(), dismissals).apply();
        }
    }

    private boolean hasDismissal(String key) {
        if (!routes.isEmpty()) {
            SharedPreferences sp = CardManager.getInstance().getPrefs();
            // The set is only read here, so no copy is taken.
            return sp.getStringSet(routes.get(0).getId(), new HashSet<String>()).contains(key);
        }
        return false;
    }
}
