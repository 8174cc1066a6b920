/*
 * Stand-in for the app-graph SDK's GraphManager (an ad-targeting service that is not rebuilt):
 * start only logs that the ads SDK started it.
 */
package com.yahoo.mobile.client.share.android.graph;

public class GraphManager {
    private final GraphManagerBuilder settings;

    GraphManager(GraphManagerBuilder settings) {
        this.settings = settings;
    }

    public void start() {
        if (settings.logger != null) {
            settings.logger.logInfo("graph", "app graph started for " + settings.apiKey);
        }
    }
}
