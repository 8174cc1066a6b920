package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.loader.AdCountFilter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class AdFilterChain
{
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AdFilterChain instance;

    private LinkedList<AdFilter> filters;

    protected AdFilterChain()
    {
        filters = new LinkedList<AdFilter>();

        // Runs in the constructor, so AdCountFilter comes first unless a subclass overrides
        // registerDefaultFilters.
        registerDefaultFilters();
    }

    protected void registerDefaultFilters()
    {
        // register some defaults
        addFilter(new AdCountFilter());
    }

    // register an (internal) filter in the queue
    protected final void addFilter(AdFilter filter)
    {
        // Null filters are dropped; the rest run in the order they were added.
        if(filter != null) {
            filters.add(filter);
        }
    }

    public static AdFilterChain getInstance()
    {
        if(instance == null) {
            instance = new AdFilterChain();
        }

        return instance;
    }

    /**
     * Apply all filters to the input <code>units</code> map and return a filtered map.
     * The original map is not changed.
     */
    public Map<String, AdUnit> filterUnits(AdContext context, Map<String, AdUnit> units)
    {
        // only do any work if we actually have a chain and units to filter
        if(filters.size() != 0 &&
            units != null &&
            units.size() != 0) {

            // create a new instance of units
            Map<String, AdUnit> result = new HashMap<String, AdUnit>();

            for(String key : units.keySet()) {

                AdUnit unit = units.get(key);
                boolean lastResult = true;

                // walk the filter chain now
                for(AdFilter filter : filters) {
                    // A unit is kept only if every filter accepts it; the first rejection ends the
                    // walk.
                    if(!filter.accept(context, unit)) {
                        lastResult = false;
                        break;
                    }
                }

                if(lastResult) {
                    result.put(key, unit);
                }

            }

            // send back the filtered data now
            units = result;
        }

        // With no filters or no units, the input map itself is returned, including null.
        return units;
    }
}
