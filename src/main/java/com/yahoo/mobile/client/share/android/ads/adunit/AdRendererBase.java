/*
 * Holds the AdEnvironment that subclasses reach through getEnvironment; it is set once in the
 * constructor and never replaced.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;

public class AdRendererBase {

    private final AdEnvironment environment;

    protected AdRendererBase(AdEnvironment environment) {
        this.environment = environment;
    }

    protected AdEnvironment getEnvironment() {
        return this.environment;
    }

}
