/*
 * Holds a process-wide presenter and text size behind one lazily created instance. Both fields
 * start null until callers set them.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import com.yahoo.mobile.client.share.android.ads.adunit.AdPresenter;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;

public class AdConfig {
    public AdPresenter presenter = null;
    public TextSize textSize = null;
    private static AdConfig instance;

    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
        }

        return instance;
    }
}
