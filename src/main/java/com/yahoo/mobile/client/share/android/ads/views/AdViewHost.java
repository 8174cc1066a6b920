package com.yahoo.mobile.client.share.android.ads.views;

import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.video.VideoControl;

/**
 *
 * For the host of the view, use this to pass in implementation specific features such as video
 */
public interface AdViewHost {
    VideoControl getMediaSource();
    /**
     * Returns the core AdSource, not the AdSource interface in this package.
     */
    AdSource getAdConfig();
    AdDisplayStyle getAdSession();
}
