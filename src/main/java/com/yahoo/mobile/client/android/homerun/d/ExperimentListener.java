package com.yahoo.mobile.client.android.homerun.d;

import com.yahoo.android.yconfig.YConfigManager;

/**
 * An interface that defines the callback events for a component to be notified about the state of
 * experimentation framework.
 */
public interface ExperimentListener {

    /**
     * Notifies listeners loading up experiment configuration has finished and config parameters
     * can be read using the provided {@link YConfigManager} instance.
     *
     * @param config the experiment configuration
     */
    public void onConfigLoaded(final YConfigManager config);
}
