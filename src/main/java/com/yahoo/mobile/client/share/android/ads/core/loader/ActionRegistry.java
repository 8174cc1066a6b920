/*
 * Maps a numeric index to one of two shared click handlers, a CpcAd and a CpiAd, both built once
 * in the constructor; getInstance returns the single registry held by RegistryHolder.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdItemSource;

public class ActionRegistry implements AdItemSource {
    private CpcAd cpcAction;
    private CpiAd cpiAction;

    protected ActionRegistry() {
        cpcAction = new CpcAd();
        cpiAction = new CpiAd();
    }

    public static ActionRegistry getInstance() {
        return RegistryHolder.instance;
    }

    // ======= override AdItemSource =======
    @Override
    public AdEventListener itemAt(final int i) {
        // Index 1 gives the CpcAd handler and 2 the CpiAd one; any other index, such as 0 or 3,
        // returns null.
        AdEventListener result = null;
        switch(i) {
            case 1:
                result = cpcAction;
                break;
            case 2:
                result = cpiAction;
                break;
        }
        return result;
    }
} // ActionRegistry
