/*
 * Declares fixed URL template sets for QA, integration and mock search servers and registers them
 * with Environment under string keys. Each set pairs a label such as "v1.0-qa" with six templates,
 * or seven for BossServerUrls. Every non-null template holds one %s placeholder that is filled in
 * later by formatting. The mock sets send their first three templates to a plain-http host on port
 * 9494, while their last three use m.search.yahoo.com. Until registerEnvironments runs, the sets
 * are reachable only as these public constants.
 */
package com.yahoo.mobile.client.share.search.config;

/**
 * Extending Environment lets registerEnvironments call the inherited static registerEnvironment
 * without qualifying it.
 */
public class ServerEnvironments extends Environment {
    /* Qa server */
    public static final ServerUrls QA_ENVIRONMENT = new ServerUrls("v1.0-qa",
            "https://qa-m.search.example/v1/%s/w/sapp",
            "https://qa-m.search.example/v1/%s/i/view",
            "https://qa-m.search.example/v1/%s/v/play",
            "https://qa-m.search.example/v1/%s/s",
            "https://qa-m.search.example/v1/%s/w/sh/",
            "https://qa-m.search.example/v1/%s/w/nsc");

    /* Qa2 server */
    public static final ServerUrls QA2_ENVIRONMENT = new ServerUrls("v1.0-qa2",
            "https://qa2-m.search.example/v1/%s/w/sapp",
            "https://qa2-m.search.example/v1/%s/i/view",
            "https://qa2-m.search.example/v1/%s/v/play",
            "https://qa2-m.search.example/v1/%s/s",
            "https://qa2-m.search.example/v1/%s/w/sh/",
            "https://qa2-m.search.example/v1/%s/w/nsc");

    /* Int server */
    public static final ServerUrls INT_ENVIRONMENT = new ServerUrls("v1.0-int",
            "https://int-m.search.example/v1/%s/w/sapp",
            "https://int-m.search.example/v1/%s/i/view",
            "https://int-m.search.example/v1/%s/v/play",
            "https://int-m.search.example/v1/%s/s",
            "https://int-m.search.example/v1/%s/w/sh/",
            "https://int-m.search.example/v1/%s/w/nsc");

    /* Mock server */
    public static final ServerUrls MOCK_ENVIRONMENT = new ServerUrls("v1.0-mock",
            "http://mock-server.example:9494/v1/%s/w/sapp",
            "http://mock-server.example:9494/v1/%s/i/view",
            "http://mock-server.example:9494/v1/%s/v/play",
            "https://m.search.yahoo.com/v1/%s/s",
            "https://m.search.yahoo.com/v1/%s/w/sh/",
            "https://m.search.yahoo.com/v1/%s/w/nsc");

    /* Boss Int server */
    public static final ServerUrls BOSS_INT_ENVIRONMENT = new BossServerUrls("boss-int",
            "https://int-m.search.example/v1.1/%s/w/sapp",
            "https://int-m.search.example/v1.1/%s/i/view",
            "https://int-m.search.example/v1.1/%s/v/play",
            "https://int-m.search.example/v1/%s/s",
            "https://int-m.search.example/v1/%s/w/sh/",
            "https://int-m.search.example/v1/%s/w/nsc",
            "https://int-m.search.example/v1.1/%s/ps");

    /* Boss Qa server */
    public static final ServerUrls BOSS_QA_ENVIRONMENT = new BossServerUrls("boss-qa",
            "https://qa-m.search.example/v1.1/%s/w/sapp",
            "https://qa-m.search.example/v1.1/%s/i/view",
            "https://qa-m.search.example/v1.1/%s/v/play",
            "https://qa-m.search.example/v1/%s/s",
            "https://qa-m.search.example/v1/%s/w/sh/",
            "https://qa-m.search.example/v1/%s/w/nsc",
            "https://qa-m.search.example/v1.1/%s/ps");

    /* Boss Mock server */
    public static final ServerUrls BOSS_MOCK_ENVIRONMENT = new BossServerUrls("boss-mock",
            "http://mock-server.example:9494/v2.0/%s/w/sapp",
            "http://mock-server.example:9494/v1.1/%s/i/view",
            "http://mock-server.example:9494/v1.1/%s/v/play",
            "https://m.search.yahoo.com/v1/%s/s",
            "https://m.search.yahoo.com/v1/%s/w/sh/",
            "https://m.search.yahoo.com/v1/%s/w/nsc",
            null);

    /**
     * Makes the seven sets known to Environment under the string keys below. BOSS_MOCK passes
     * null as its seventh template, so any code that reads that slot must allow for null.
     */
    public static void registerEnvironments() {
        // Each key is the constant's name without the _ENVIRONMENT suffix, e.g. QA_ENVIRONMENT
        // goes under "QA".
        registerEnvironment("QA", QA_ENVIRONMENT);
        registerEnvironment("QA2", QA2_ENVIRONMENT);
        registerEnvironment("INT", INT_ENVIRONMENT);
        registerEnvironment("MOCK", MOCK_ENVIRONMENT);
        // The BOSS sets start here; their first three templates and their seventh use v1.1 paths
        // while the rest stay on v1, except that BOSS_MOCK's first template uses v2.0.
        registerEnvironment("BOSS_INT", BOSS_INT_ENVIRONMENT);
        registerEnvironment("BOSS_QA", BOSS_QA_ENVIRONMENT);
        registerEnvironment("BOSS_MOCK", BOSS_MOCK_ENVIRONMENT);
    }
}
