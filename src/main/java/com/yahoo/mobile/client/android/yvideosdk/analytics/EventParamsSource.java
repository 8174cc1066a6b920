package com.yahoo.mobile.client.android.yvideosdk.analytics;

import java.util.Map;

/**
 * Allows to provide custom parameters for any {@code PlayerEvent}
 */
public interface EventParamsSource {

    /**
     * This will give params for each track
     * @return {@code Map} of {@code PlayerEvent} and its parameters
     */
    Map<PlayerEvent, Map<String, Object>>getEventParams();
}
