/*
 * Creates threads named from one prefix and a shared counter, each running its task at background
 * priority through NamedThread.
 */
package com.yahoo.mobile.client.share.imagecache;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that allows naming new threads
 */
public class NamedThreadFactory implements ThreadFactory {

    private final AtomicInteger threadCounter = new AtomicInteger();

    private String namePrefix;

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet makes numbering start at 1 and keeps numbers unique when threads are
        // created concurrently.
        return new NamedThread(r, namePrefix, threadCounter.incrementAndGet());
    }
}
