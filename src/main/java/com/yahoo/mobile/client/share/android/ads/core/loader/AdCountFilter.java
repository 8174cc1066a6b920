/*
 * Accepts an ad unit only when it holds at least as many ad sources as the unit's width value, and
 * logs the source count and the bounds as warnings under the tag BAUF.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdFilter;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

import java.util.List;

public class AdCountFilter implements AdFilter {

    @Override
    public boolean accept(final AdContext context, final AdUnit t) {
        boolean result = false;

        List<AdSource> l = t.getSources();
        Logger logger = context.getLogger();
        logger.logWarning("BAUF", t.getUnitId() + " -> ads#: " + ((l != null) ? l.size() : "<NULL>"));

        // A null or empty source list is rejected before the bounds are read, so those units never
        // log their bounds.
        if ((l == null) || (l.size() == 0)) {
            return false;
        }

        final int minAds = t.getWidth();
        final int maxAds = t.getHeight();

        // Example: a width of 3 accepts a unit with 4 sources and rejects one with 2, and an equal
        // count of 3 is accepted.
        if (minAds <= l.size()) {
            result = true;
        }

        logger.logWarning("BAUF", t.getUnitId() + " -> minAds: " + minAds);
        logger.logWarning("BAUF", t.getUnitId() + " -> maxAds: " + maxAds);
        logger.logWarning("BAUF", t.getUnitId() + " -> accepted: " + result);

        return result;
    }

} // class AdCountFilter
