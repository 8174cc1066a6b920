/*
 * Lazily creates and hands out one shared AdListener.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;

public class SingletonAd extends AdListener {
    public SingletonAd(AdContext manager) {
        super(manager);
    }

    private static SingletonAd instance;


    public static AdListener getInstance(AdContext manager) {
        // Only the manager from the first call is used; later calls return the same instance
        // whatever manager they pass.
        if(instance == null) {
            instance = new SingletonAd(manager);
        }
        return instance;
    }
}
