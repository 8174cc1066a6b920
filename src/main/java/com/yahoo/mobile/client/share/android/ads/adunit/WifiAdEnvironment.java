/*
 * Provides the AdContext, a prepared XmlBlockInflater and adapter providers to ad code, and tracks
 * whether wifi is connected. The constructor registers a WifiStateReceiver for wifi state-change
 * broadcasts on the app context. That receiver writes wifiConnected directly, and isWifiConnected
 * reads it. createAdapterProvider returns a new AdUnitLoader on each call.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.AdImageLoader;
import com.yahoo.mobile.client.share.android.ads.AdSlotOptions;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

/**
 * AdEnvironment implementation that gives access to the AdContext and keeps
 * track of the wifi connection state.
 */
public class WifiAdEnvironment implements AdEnvironment {

    /**
     * Written by WifiStateReceiver on each broadcast; it stays false until the first broadcast
     * arrives.
     */
    boolean wifiConnected = false;

    AdContext adContext;
    private boolean enabled = true;

    /**
     * Field initializers run before the constructor body, so the receiver already exists when it
     * is registered.
     */
    private BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    private XmlBlockInflater inflater;

    public WifiAdEnvironment(AdContext adCore) {
        this.adContext = adCore;

        new AdImageLoader(adCore.getEventLogger(), adCore.getLogger());
        inflater = new XmlBlockInflater().init();

        // Registration uses the context from adContext, so the adContext assignment above must
        // come first.
        this.adContext.getContext().registerReceiver(this.wifiReceiver,
                                                     new IntentFilter("android.net.wifi.STATE_CHANGE"));
    }

    @Override
    public Context getContext() {
        return this.adContext.getContext();
    }

    @Override
    public AdAdapterProvider createAdapterProvider(AdUnitId[] renditions,
                                                   AdSlotOptions config) {
        return new AdUnitLoader(this, renditions, config);
    }

    @Override
    public AdContext getAdCore() {
        return adContext;
    }

    public XmlBlockInflater getInflater() {
        return inflater;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Only stores the flag; isEnabled reads it back, and it starts as true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
