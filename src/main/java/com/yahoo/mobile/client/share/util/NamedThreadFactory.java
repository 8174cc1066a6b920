/*
 * Creates threads named prefix-N, with N counting up from 0 for each factory; the synchronized
 * newThread keeps the numbers unique across concurrent callers.
 */
package com.yahoo.mobile.client.share.util;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    private int _threadCount = 0;
    private String _namePrefix = null;
    
    public NamedThreadFactory(String prefix) {
        _namePrefix = prefix;
    }
    
    @Override
    public synchronized Thread newThread(Runnable r) {
        return new Thread(r, _namePrefix + "-"  + (_threadCount++) );
    }
}
