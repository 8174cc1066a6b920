package com.yahoo.mobile.client.share.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for background work.
 */
public final class ExecutorProvider {

    private static final ExecutorService executor =
            Executors.newFixedThreadPool(3, new NamedThreadFactory("ExecutorProvider"));

    private ExecutorProvider() {
    }

    public static Executor getExecutor() {
        return executor;
    }
}
