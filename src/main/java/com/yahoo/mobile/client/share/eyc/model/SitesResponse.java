/*
 * Builds the site list from the Services array of a payload that EycResponse has already
 * unwrapped, after the market has been read. Each element becomes a SiteInfo. An invalid entry is
 * logged and skipped, while a malformed array or element fails the whole response. An optional
 * comparator sorts the result once after parsing.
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
 * Instances of this class represent a sites (white listed sites) request.
 */
public class SitesResponse extends EycResponse<SiteInfo> {
    private final List<SiteInfo> sites = new ArrayList<SiteInfo>();
    private Comparator<SiteInfo> comparator;

    public SitesResponse(JSONObject response, Comparator<SiteInfo> initialComparator) throws EycException {
        super(response);
        // Assigned before parseSites because parsing reads it to sort.
        comparator = initialComparator;
        parseSites(json);
    }

    public SitesResponse(JSONObject response) throws EycException {
        this(response, null);
    }

    private void parseSites(JSONObject json) throws EycException {
        if (json.has("Services")) {
            try {
                JSONArray appArray = json.getJSONArray("Services");
                // Example: four elements where one has an empty URL give three sites, in payload
                // order unless sorted.
                for (int i = 0; i < appArray.length(); ++i) {
                    try {
                        sites.add(new SiteInfo(appArray.getJSONObject(i)));
                    } catch(EycException ex) {
                        // this is caught so that we don't throw an exception
                        // and can still parse the rest of the sites in the entire JSONArray
                        Log.w("YMC - YMCClient", ex.getMessage());
                    }
                }
            } catch (JSONException e) {
                // Raised when Services is not an array or an element is not an object; entries
                // rejected by SiteInfo never get here.
                throw new EycException("Can not parse a service (site).", e);
            }

            if (comparator != null) {
                Collections.sort(sites, comparator);
            }
        }
    }

    /**
     * Returns the internal list itself, which stays empty when the payload has no Services key.
     */
    public List<SiteInfo> getSites() {
        return sites;
    }

}
