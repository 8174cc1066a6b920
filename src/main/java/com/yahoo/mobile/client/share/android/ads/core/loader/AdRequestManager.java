/*
 * Central context object for the ad code. It owns the Volley request queue, response cache, layout
 * loader, event logger and activity monitor, and hands them out to components that receive it as
 * their AdContext. Entry points such as loadAdInContext, unregisterListener, registerClickHandler
 * and loadAdAtPosition record an event under a numeric code and forward to the AdEventListener
 * registered for the ad's type, when one exists. Other entry points open one of the ad's URLs
 * through an ACTION_VIEW intent. The logger, filter chains, registries, event bus and seen-ad
 * tracker are singletons fetched on each call.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yahoo.mobile.client.share.android.ads.core.AdFilterChain;
import com.yahoo.mobile.client.share.android.ads.core.AdSourceFilterChain;
import com.yahoo.mobile.client.share.android.ads.core.AdItemSource;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.events.ActivityMonitor;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;
import com.yahoo.mobile.client.share.android.ads.core.util.DeviceInfo;
import com.yahoo.mobile.client.share.android.ads.core.util.ResponseCache;
import com.yahoo.mobile.client.share.android.ads.core.util.VolleyLayoutLoader;

import java.net.URL;

public class AdRequestManager implements com.yahoo.mobile.client.share.android.ads.core.AdContext {

    private Context appContext;

    private String spaceId;

    private ResponseCache responseCache;

    private VolleyLayoutLoader layoutLoader;

    protected com.android.volley.RequestQueue requestQueue;

    private boolean enabled = false;

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread.
     */
    protected Handler mainHandler = new Handler(Looper.getMainLooper());

    private ActivityMonitor activityMonitor;

    protected AdListener eventLogger;

    protected String userAgent;

    public AdRequestManager(Context context, String spaceId) {
        // Only the application context is kept, so this object never holds an Activity.
        appContext = context.getApplicationContext();
        this.spaceId = spaceId;
        // Volley uses an AdNetworkStack built from this manager as its transport.
        requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext(), new AdNetworkStack(this));
        responseCache = createResponseCache();
        layoutLoader = createLayoutLoader();
        // This is overridable, so a subclass can supply a different AdListener. It runs inside
        // this constructor, so an override runs before the subclass's own fields are initialized.
        initEventLogger();
        activityMonitor = createActivityMonitor();
    }

    protected void initEventLogger() {
        eventLogger = SingletonAd.getInstance(this);
    }

    private ResponseCache createResponseCache() {
        return new ResponseCache();
    }

    private VolleyLayoutLoader createLayoutLoader() {
        return new VolleyLayoutLoader(this);
    }

    private ActivityMonitor createActivityMonitor() {
        return new ActivityMonitor(this);
    }

    public ResponseCache getResponseCache() {
        return responseCache;
    }

    public VolleyLayoutLoader getLayoutLoader() {
        return layoutLoader;
    }

    @Override
    public String getSpaceId() {
        return spaceId;
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void loadAdInContext(Context context, AdSource adData, AdLayout layout) {
        long ts = SystemClock.elapsedRealtime();
        long dt = -1;
        if (adData instanceof Ad) {
            Ad ad = (Ad) adData;
            short pan = ad.getFlags();
            // only the first load of an ad is recorded
            if ((pan & 1) != 0) {
                return;
            } else {
                ad.setFlags((short) (pan | 1));
                dt = ts - ad.getCreatedTime();
            }
        }
        // Sources that are not an Ad skip the flag check, so they are logged on every call with dt
        // -1.
        getEventLogger().onLoadWithFlag(adData, 1001, String.valueOf(dt), "", true, true);
        AdEventListener l = getListenerRegistry().itemAt(adData.getType());
        if (l != null) {
            l.onAdShow(context, this, adData, layout);
        }
    }

    @Override
    public void refreshAd(Context context, AdSource adData, AdLayout layout) {
        // Forwards to the type listener's onAdClick without logging anything.
        AdEventListener l = getListenerRegistry().itemAt(adData.getType());
        if (l != null) {
            l.onAdClick(context, this, adData, layout);
        }
    }

    @Override
    public String getAdServerUrl() {
        return "https://adserver.example/v2/ads";
    }

    @Override
    public AdListener getEventLogger() { 
        return eventLogger;
    }

    @Override
    public AdSourceFilterChain getAdFilterChain() {
        return AdSourceFilterChain.getInstance();
    }

    @Override
    public AdFilterChain getAdUnitFilterChain() {
        return AdFilterChain.getInstance();
    }

    @Override
    public com.yahoo.mobile.client.share.android.ads.core.Logger getLogger() {
        return DefaultLogger.getInstance();
    }

    public AdItemSource getListenerRegistry() {
        return ActionRegistry.getInstance();
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * No cookie is supplied, so a RedirectFollower built from this context gets null.
     */
    @Override
    public String getCookie() {
        return null;
    }

    @Override
    public String getDeviceId(long timeout) {
        return DeviceInfo.getDeviceId(appContext);
    }

    @Override
    public com.android.volley.RequestQueue getRequestQueue() {
        // Logs the calling thread id on every call.
        getLogger().logInfo("DAd-M", 
                "[" + android.os.Process.myTid() + "][getNetworkQueue] returns network queue");
        return requestQueue;
    }

    @Override
    public String getCacheDirectory() {
        return null;
    }

    @Override
    public void registerListener(AdSource request, AdPosition pos) {
        // A null click URL is ignored by openUrl.
        openUrl(request.getClickUrl());
    }

    @Override
    public void unregisterListener(AdSource adData, AdPosition pos) {
        // The position renders a descriptive string that includes the ad's domain under the key
        // bd; that string is logged as code 1506.
        String qs = pos.toDescriptiveString(adData,
                new String[] { "bd" }, new String[] { adData.getDomain() });
        getEventLogger().onLoadWithFlag(adData, 1506, qs, "", true, true);
        getTracker().markSeen(adData);
        // The bus event goes to type-0 listeners with the ad as caller; the type listener gets its
        // own separate DomainEvent instance.
        getEventBus().dispatch(0, adData, new DomainEvent("fdb_start", adData.getDomain(), null, null, adData));
        AdEventListener l = getListenerRegistry().itemAt(adData.getType());
        if (l != null) {
            l.onAdHidden(this, adData, new DomainEvent("fdb_start", adData.getDomain(), null, null, adData));
        }
    }

    @Override
    public void registerClickHandler(AdSource adData, DomainEvent eventData) {
        // The logged value is the event key, for example "bd:news, fo:spam".
        getEventLogger().onLoadWithFlag(adData, 1502, eventData.getKey(), "", true, true);
        AdEventListener l = getListenerRegistry().itemAt(adData.getType());
        if (l != null) {
            l.onAdFeedback(this, adData, eventData);
        }
    }

    @Override
    public void registerDismissListener(AdSource adData, AdPosition pos) {
        openUrl(adData.getLandingUrl());
    }

    @Override
    public void loadAdAtPosition(int pos, AdSource adData, AdLayout layout) {
        AdEventListener l = getListenerRegistry().itemAt(adData.getType());
        if (l != null) {
            // Only positions 4, 5 and 6 are handled. Positions 4 and 6 also log 1601 and 1602,
            // position 5 logs nothing, and nothing is logged when the type has no listener.
            switch (pos) {
            case 4:
                l.onVideoStart(this, adData, layout);
                String qs = buildStateJson(layout);
                getEventLogger().onLoadWithFlag(adData, 1601, qs, "", false, false);                
                break;
            case 5:
                l.onVideoQuartileView(this, adData, layout);
                break;
            case 6:
                l.onVideoQuartile(this, adData, layout);
                qs = buildQueryJson(layout);
                getEventLogger().onLoadWithFlag(adData, 1602, qs, "", false, false);
                break;
            }
        }
    }

    @Override
    public void registerImpressionListener(AdSource adData, AdPosition pos) {
        openUrl(adData.getLandingUrl());
    }

    public EventRegistry getEventBus() {
        return EventRegistry.getInstance();
    }

    public ActivityMonitor getActivityMonitorRef() {
        return activityMonitor;
    }

    public void openUrl(URL url) {
        if (url == null) {
            return;
        }
        String href = url.toExternalForm();
        Intent openIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(href));
        // The flag is needed because the application context, not an Activity, starts the intent.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        
        // startActivity is called without a catch, so unlike IntentLauncher an
        // ActivityNotFoundException reaches the caller.
        getContext().startActivity(openIntent);        
    }
    
    public SeenAdTracker getTracker() {
        return SeenAdTracker.getInstance();
    }
    
    private String buildStateJson(AdLayout alert) {
        StringBuilder jb = new StringBuilder();
        jb.append("{");

        // Footer shown with full width gives {"fs":false,"ap":true,"st":false}; neither gives
        // {"ap":false,"fs":true,"st":true}.
        if (alert.isShowFooter()) {
            jb.append("\"fs\":false,\"ap\":true");
        } else {
            jb.append("\"ap\":false,\"fs\":true");
        }

        if (!alert.isFullWidth()) {
            jb.append(",\"st\":true");
        } else { 
            jb.append(",\"st\":false");
        }

        jb.append("}");

        return jb.toString();
    }

    private String buildQueryJson(AdLayout alert) {
        StringBuilder jb = new StringBuilder();
        // Integer division truncates: a spacing of 60 gives q 2, and a spacing of 24 gives 0.
        int q = alert.getRowSpacing() / 25;

        jb.append("{");
        jb.append("\"q\":" + q);
        // With the rating shown and a spacing of 60, the result is {"q":2,"fs":true}.
        if (alert.isShowRating()) {
            jb.append(",\"fs\":true");
        } else {
            jb.append(",\"fs\":false");
        }

        jb.append("}");

        return jb.toString();
    }
}
