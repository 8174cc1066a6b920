package com.yahoo.mobile.client.share.android.graph;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.appgraph.AppGraphStateStore;
import com.yahoo.mobile.client.share.android.appgraph.AppGraphWorkflow;
import com.yahoo.mobile.client.share.android.appgraph.AppGraphWorkflowBuilder;
import com.yahoo.mobile.client.share.android.callback.StringSource;
import com.yahoo.mobile.client.share.android.params.AnalyticsReporter;
import com.yahoo.mobile.client.share.app.AppBase;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

/**
 * Runs the app graph when it is due: after a delay it fetches the list of apps from the app graph
 * service (APP_GRAPH_URL), finds which are installed, posts the result and keeps the schedule the
 * service sets. A failed run is tried again, up to the maximum number of attempts.
 */
public class GraphManager implements GraphContext, ResponseListener<AppGraphWorkflow, Integer, Long> {

    private static final StringSource SDK_INFO = new StringSource() {
        @Override
        public String getKey() {
            return "1.0";
        }

        @Override
        public String getValue() {
            return "appgraph";
        }
    };

    final Context context;
    final String apiKey;
    final RequestQueue requestQueue;
    final long initialDelay;
    final int jitter;
    final int environment;
    final boolean debug;
    final boolean secure;
    final Tracker snoopy;
    final Logger logger;
    final int maxAttempts;
    private final AppGraphStateStore stateStore;
    private final AnalyticsReporter metrics;
    private final Random random = new Random();
    private int attempts = 0;
    private long startTime;

    GraphManager(GraphManagerBuilder builder) {
        context = builder.context;
        apiKey = builder.apiKey;
        requestQueue = builder.requestQueue;
        initialDelay = builder.initialDelay;
        jitter = builder.jitter;
        environment = builder.environment;
        debug = builder.debug;
        secure = builder.secure;
        snoopy = builder.snoopy;
        logger = builder.logger;
        maxAttempts = builder.maxAttempts;
        stateStore = new AppGraphStateStore(context);
        metrics = new AnalyticsReporter(SDK_INFO, this, snoopy);
    }

    /** Schedules a run after the initial delay, plus up to jitter percent of it. */
    public void start() {
        schedule(initialDelay + (jitter > 0 ? (long) random.nextInt(jitter + 1) * initialDelay / 100 : 0));
    }

    private void schedule(final long delay) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(delay);
                    runIfDue();
                } catch (InterruptedException e) {
                    // the run is dropped
                }
            }
        }, "AppGraph");
        thread.start();
    }

    void runIfDue() {
        stateStore.enable();
        RefreshConfig config = stateStore.loadState();
        if (config == null) {
            config = new RefreshConfig(0L, 0L, false);
        }
        if (!isForceUpdate() && System.currentTimeMillis() < config.getNextUpdateTime()) {
            logger.logDebug("agraph", "not due before " + config.getNextUpdateTime());
            return;
        }
        String base = AppBase.getStringValue("APP_GRAPH_URL");
        AppGraphWorkflow workflow;
        try {
            workflow = new AppGraphWorkflowBuilder().setAppsListUrl(new URL(base + "v1/apps"))
                    .setResultPostUrl(new URL(base + "v1/graph")).setSession(this).setConfig(config)
                    .setListener(this).build();
        } catch (MalformedURLException e) {
            metrics.reportError(-1, e.getMessage());
            return;
        }
        attempts++;
        startTime = System.currentTimeMillis();
        workflow.start();
        RefreshConfig result = workflow.getConfig();
        stateStore.saveState(result);
        if (!result.wasLastUpdateSuccessful() && attempts < maxAttempts) {
            schedule(initialDelay << attempts);
        }
    }

    @Override
    public void onComplete(AppGraphWorkflow workflow, Integer code, Long value) {
        metrics.reportTiming(code, System.currentTimeMillis() - startTime);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public AnalyticsReporter getMetrics() {
        return metrics;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public String fetchSnoopyId() {
        return snoopy.getBcookie();
    }

    @Override
    public boolean isSecure() {
        return secure;
    }

    @Override
    public boolean isForceUpdate() {
        return debug;
    }
}
