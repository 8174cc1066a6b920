package com.yahoo.mobile.client.share.android.ads.refresh;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.android.yconfig.internal.Experiment;
import com.yahoo.android.yconfig.internal.YConfigManagerImpl;
import com.yahoo.mobile.client.android.snoopy.BCookieHelper;
import com.yahoo.mobile.client.android.snoopy.Snoopy;
import com.yahoo.mobile.client.android.snoopy.SnoopyManager;
import com.yahoo.mobile.client.android.snoopy.partner.PartnerManager;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.mobile.client.share.android.graph.GraphManager;
import com.yahoo.mobile.client.share.android.ads.core.AdItemSource;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.stream.AdStore;
import com.yahoo.mobile.client.share.android.ads.stream.config.AdConfigManager;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;

/**
 * Ad request manager that reports ad events, resolves partner and device ids and
 * opens click URLs in the mini browser.
 *
 */
public class YmAdContext extends AdRequestManager implements AdStore {
    private Map<String, Object> extraParams;
    private JSONArray bucketIds;
    GraphManager graphManager;
    private volatile boolean bucketsLoaded = false;
    private Object bucketLock = new Object();
    
    /**
     * Create a new instance of this class to start a request.
     *
     * @param context Android application context. Mandatory.
     * @param spaceId The space ID.
     */
    public YmAdContext(Context context, String spaceId) {
        super(context, spaceId);
        // Stores the app's user agent in userAgent. The context must be an AppBase, or this cast
        // fails.
        initUserAgent();
        AgiStartTask task = new AgiStartTask(this, context, spaceId);
        // Posted to the main handler, so it runs after the constructor returns rather than during
        // construction.
        super.mainHandler.post(task);
    }
    
    private void initUserAgent() {
        this.userAgent = ((AppBase) this.getContext()).getUserAgent();
    }
    
    /**
     * Create the event reporter and load the ad config.
     */
    @Override
    protected void initEventLogger() {
        eventLogger = new AdEventReporter(this);
        // extraParams starts out empty so getPartnerId can query it before any caller sets
        // parameters.
        setExtraParams(new HashMap<String,Object>());
        AdConfigManager.getInstance().loadConfig(YmAdContext.this);
    }
    
    /**
     * Set extra parameters to pass into the request, e.g. "defPartnerId".
     *
     * Note: If null or empty parameters are passed to this method, all
     * extra parameters are wiped.
     *
     * @param params
     * @return this instance for chaining
     */
    public YmAdContext setExtraParams(Map<String,Object> params) {
        // Null or empty input replaces every existing parameter with an empty map.
        if (params == null || params.size() == 0) {
            this.extraParams = Collections.emptyMap();
        } else {
            // A read-only view, not a copy, so later changes the caller makes to params still show
            // through.
            this.extraParams = Collections.unmodifiableMap(params);
        }
        return this;
    }
    
    @Override
    public RefreshAdBuilder newRefreshBuilder(String formatHint) {
        getLogger().logInfo("ymad2","[nrb] called, tag: " + formatHint);
        
        // Loads the experiment buckets once, before any builder exists, so requests can include
        // bucket_ids.
        this.loadBucketIds();
        
        RefreshAdBuilder rb = new RefreshAdBuilder(formatHint, this);
        return rb;
    }
    
    @Override
    public String getAdServerUrl() {
        return AppBase.getStringValue("YMAD_AD_URL");
    }

    @Override
    public Logger getLogger() {
        return ConsoleLogger.getInstance();
    }
    
    @Override
    public AdItemSource getListenerRegistry() {
        return AdTypeRegistry.getInstance();
    }
    
    @Override
    public String getCookie() {
        String bcookie = BCookieHelper.getBcookie();
        if (!StringUtils.isEmpty(bcookie)) {
            // "abc" becomes "B=abc", while "B=abc" and "b=abc" are kept as they are. A null or
            // empty value is returned unchanged.
            if (!bcookie.startsWith("B=") && !bcookie.startsWith("b=")) {
                bcookie = "B=" + bcookie;
            }
        }
        
        getLogger().logWarning("ymad2-bc", "[getBC] c: " + bcookie);
        
        return bcookie;
    }
    
    /**
     * Blocks the calling thread until ResultHolderCallback fills deviceIdHolder and sets finished
     * under lock. A negative timeout waits with no limit.
     */
    @Override
    public String getDeviceId(long timeout) {
        // UDID[] must be set before the inner class code can access it. In reality, this
        // data structure makes it available in two places - one on this thread, and
        // one on the inner class runnable.
        final String[] deviceIdHolder = new String[] {
            null
        };
        
        // UDID finished[] must be set before the inner class code can access it. In reality, this
        // data structure makes it available in two places - one on this thread, and
        // one on the inner class runnable.
        final boolean[] finished = new boolean[] {
            false
        };
        
        final Object lock = new Object();

        Logger logger = getLogger();
        Snoopy.setCallback(new ResultHolderCallback(this, lock, deviceIdHolder, finished));
        
        synchronized(lock) {
            boolean complete = false;
            // Any return from wait ends the loop, whether notified, timed out or woken spuriously.
            // An interrupt also ends the loop and restores the interrupt flag. After a timeout the
            // result is null.
            while (!finished[0] && !complete) {
                try {
                    if (timeout < 0) {
                        lock.wait();
                    }
                    else {
                        // A timeout of 0 makes Object.wait wait with no limit, the same as a
                        // negative one.
                        lock.wait(timeout);
                    }
                    
                    complete = true;
                }
                catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    complete = true;
                }                
            }
        }
        
        logger.logWarning("ymad2-did", "[getDid] done in time? " + finished[0]);
        logger.logWarning("ymad2-did", "[getDid] did: " + deviceIdHolder[0]);
        
        return deviceIdHolder[0];
    }
    
    @Override
    public String getPartnerId() {
        String partnerId = null;
        // An explicit defPartnerId wins. Its value goes through String.valueOf, so a null value
        // becomes "null".
        if (this.extraParams.containsKey("defPartnerId")) {
            // found partner ID set from a local partner APP
            partnerId = String.valueOf(this.extraParams.get("defPartnerId"));
        }  else {
	        try {
	            PartnerManager partnerManager = SnoopyManager.getPartnerManager();
	            if (partnerManager != null) {
	                // Lookup order: install referrer first, then the partner id for preinstalls or
	                // partner installs. Otherwise the result is null.
	                partnerId = partnerManager.getInstallReferrer();
	                if (!StringUtils.isEmpty(partnerId)) {
	                    //Referrer available from Snoopy, use it now
	                    return partnerId;
	                }
	                if (partnerManager.isPreinstalled() 
	                            || partnerManager.isPartnerInstall()) {
	                    //available from Snoopy as partner preinstall or partner installs
	                    return partnerManager.getPartnerId();
	                }
	            }
	        } catch (RuntimeException e) { //handling unchecked exceptions
	            getLogger().logInfo("ymad2", "Error retrieving pid: " + e.getMessage());
	        }
	        partnerId = null;
        }
        return partnerId;
    }
    
    @Override
    public void registerListener(AdSource item, AdPosition pos) {
        String segPos = "";
        if (item instanceof Ad) {
            // For an Ad with no position, a position stamped now with -1 is used. Non-Ad items
            // report an empty string.
            if (pos == null) {
                pos = new AdPosition(SystemClock.elapsedRealtime(), -1);
            }
            segPos = pos.toDescriptiveString((Ad) item);
        }
        // The event is reported before the base class registers the listener.
        this.getEventLogger().onLoad(item, 1011, segPos, "", true);
        super.registerListener(item, pos);
    }

    @Override
    public void unregisterListener(AdSource item, AdPosition pos) {
        String segPos = "";
        if (item instanceof Ad) {
            if (pos == null) {
                pos = new AdPosition(SystemClock.elapsedRealtime(), -1);
            }
            segPos = pos.toDescriptiveString((Ad) item);
        }
        // Reported through onLoadWithFlag with the flag set to true, unlike the other register
        // calls.
        this.getEventLogger().onLoadWithFlag(item, 1501, segPos, "", true, true);
        super.unregisterListener(item, pos);
    }
    
    @Override
    public void registerDismissListener(AdSource item, AdPosition pos) {
        String segPos = "";
        if (item instanceof Ad) {
            if (pos == null) {
                pos = new AdPosition(SystemClock.elapsedRealtime(), -1);
            }
            segPos = pos.toDescriptiveString((Ad) item);
        }
        this.getEventLogger().onLoad(item, 1504, segPos, "", true);
        super.registerDismissListener(item, pos);
    }
    
    @Override
    public void registerImpressionListener(AdSource item, AdPosition pos) {
        String segPos = "";
        if (item instanceof Ad) {
            if (pos == null) {
                pos = new AdPosition(SystemClock.elapsedRealtime(), -1);
            }
            segPos = pos.toDescriptiveString((Ad) item);
        }
        this.getEventLogger().onLoad(item, 1504, segPos, "", true);
        super.registerImpressionListener(item, pos);
    }
    
    protected void loadBucketIds() {
        // bucketsLoaded is set once the fetch ends, even on failure, so a failed load is never
        // retried and bucketIds then stays null.
        if (!bucketsLoaded) {
            synchronized(bucketLock) {
                if (!bucketsLoaded) {
                    
                    JSONArray experimentBuckets = new JSONArray();
                    
                    try {
                        Map<String, Experiment> map = ((YConfigManagerImpl) YConfigManager.getInstance(getContext()))
                            .getExperiments();
                        Set<Entry<String, Experiment>> bucketIds = map.entrySet();
                        
                        for (Entry<String, Experiment> e : bucketIds) {
                            Experiment exp = e.getValue();
                            String id = exp.getOverridden();
                            
                            // An empty override falls back to the assigned bucket.
                            if (id == null || id.length() == 0) {
                                id = exp.getAssigned();
                            }
                            
                            experimentBuckets.put(id);
                        }
                        
                        this.bucketIds = experimentBuckets;
                        getLogger().logError("ymad2", "BIds: " + experimentBuckets);
                    } catch (Exception e) {
                        // Catch exception may be thrown while getting experiment bucket IDs from YConfigManager.
                        // Catching to prevent crashing user app if there are any exception thrown.
                        getLogger().logVerbose("ymad2", "Failed to get experiment bucket IDs from YConfig; exception throw: " + e.toString());
                    }
                    bucketsLoaded = true;
                }
            }
        }
    }

    @Override
    public JSONArray toJsonArray() {
        return this.bucketIds;
    }
    
    
    @Override
    public void openUrl(URL clickUrl) {
        // Set the cookie before the mini browser is started.
        String s = this.getCookie();
        // The cookie is set before the browser activity starts, so the first page load already
        // carries it.
        if (s != null) {
            CookieSyncManager.createInstance(this.getContext());
            CookieManager cm = CookieManager.getInstance();
            
            cm.setAcceptCookie(true);
            cm.setCookie("portal.example", s);
        }
        
        // A null clickUrl opens nothing, although the cookie has still been set.
        if (clickUrl != null) {
            String urlString = clickUrl.toExternalForm();
            Intent miniBrowsingIntent = YMobileMiniBrowserActivity.createIntent(this.getContext(), urlString);
            
            miniBrowsingIntent.putExtra("Disable_Sharing", true);
            // Needed to start an activity from a non-Activity context such as the application
            // context.
            miniBrowsingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getContext().startActivity(miniBrowsingIntent);
            
        }
    }



}
