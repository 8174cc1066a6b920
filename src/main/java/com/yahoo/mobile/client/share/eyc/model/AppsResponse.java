/*
 * Builds the application list from the payload that EycResponse has already unwrapped, after that
 * constructor has read the market. Each Services element becomes a ServiceApp, and the optional
 * Configurations object is kept as it is. An entry that fails its own validation is logged and
 * dropped, while a structural JSON error fails the whole response. When a comparator is given, the
 * list is sorted once after parsing.
 */
package com.yahoo.mobile.client.share.eyc.model;

import android.util.Log;

import com.yahoo.mobile.client.share.cache.EycException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instances of this class represent an app services (applications and configurations) request.
 */
public class AppsResponse extends EycResponse<ServiceApp> {
    private final List<ServiceApp> apps = new ArrayList<ServiceApp>();
    private JSONObject configurations = null;
    private Comparator<ServiceApp> comparator;

    public AppsResponse(JSONObject response, Comparator<ServiceApp> initialComparator) throws EycException {
        super(response);
        // Assigned before parseApps because parsing reads it to sort.
        comparator = initialComparator;
        parseApps(json);
        parseConfigurations(json);
    }

    public AppsResponse(JSONObject response) throws EycException {
        this(response, null);
    }

    private void parseApps(JSONObject json) throws EycException {
        if (json.has("Services")) {
            try {
                JSONArray appArray = json.getJSONArray("Services");
                // Example: three entries where the second has an empty AppID give a list of two,
                // in payload order unless sorted.
                for (int i = 0; i < appArray.length(); ++i) {
                    try {
                        apps.add(new ServiceApp(appArray.getJSONObject(i)));
                    } catch (EycException ex) {
                        // this is caught so that we don't throw an exception
                        // and can still parse the rest of the apps in the entire JSONArray
                        Log.w("YMC - YMCClient", ex.getMessage());
                    }
                }
            } catch (JSONException e) {
                // Reached when Services is not an array or an element is not an object; entries
                // rejected by ServiceApp never get here.
                throw new EycException("Can not parse a service (application).", e);
            }

            if (comparator != null) {
                Collections.sort(apps, comparator);
            }
        }
    }

    private void parseConfigurations(JSONObject json) throws EycException {
        if (json.has("Configurations")) {
            try {
                // A Configurations value that is not an object fails the whole response, with the
                // same message as the services error.
                configurations = json.getJSONObject("Configurations");
            } catch (JSONException e) {
                throw new EycException("Can not parse a service (application).", e);
            }
        }
    }

    /**
     * Returns the internal list itself, which stays empty when the payload has no Services key.
     */
    public List<ServiceApp> getApps() {
        return apps;
    }
}
