/*
 * Turns ad error and load callbacks into attribute maps and reports them off the calling thread.
 * Each public callback fills a fresh map, through addAdParams for an AdSource or addAdUnitParams
 * for an AdUnit. It then adds the status code, value and URL, and passes the map to sendEvent.
 * sendEvent wraps the map in a ReportTask and queues it on this reporter's single-thread executor,
 * so its events reach the tracker in the order they were sent.
 */
package com.yahoo.mobile.client.share.android.ads.refresh;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdListener;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * This class acts as an encapsulation interface for event reporting.
 *
 */
public class AdEventReporter extends AdListener {

    /**
     * One worker thread per reporter: tasks run one at a time in submission order, and callers
     * never wait for the tracker.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public AdEventReporter(AdContext mgr) {
        super(mgr);
    }

    /**
     * Calls the overload with a null extra, so an error report never carries the URL key.
     */
    @Override
    public void onError(AdSource source, int code, String value, boolean inSync) {
        this.onError(source, code, value, null, inSync);
    }

    /**
     * A null value is reported as an empty string, so the status key is always present. The URL
     * key is added only for a non-empty extra, unlike the load events, which always carry it.
     */
    @Override
    public void onError(AdSource source, int code, String value, String extra, boolean inSync) {
        Map<String,Object> ev = new HashMap<String,Object>();
        addAdParams(source, ev);
        ev.put(ParamKey.STATUS_CODE.key, code);
        ev.put(ParamKey.STATUS_VALUE.key, value == null ? "" : value);
        if (!StringUtils.isEmpty(extra)) {
            ev.put(ParamKey.URL.key, extra);
        }
        this.sendEvent(AdReportType.ERROR.val, ev, inSync, 2);
    }

    @Override
    public void onLoad(AdSource source, int code, String value, String extra, boolean inSync) {
        this.onLoadWithFlag(source, code, value, extra, inSync, false);
    }
    
    /**
     * Queues an ad-action event in every case, sending a null value or extra as an empty string;
     * the switch below may then queue a second event.
     */
    @Override
    public void onLoadWithFlag(AdSource source, int code, String value, String extra, boolean inSync, boolean additional) {
        Map<String,Object> ev = new HashMap<String,Object>();
        addAdParams(source, ev);
        ev.put(ParamKey.STATUS_CODE.key, code);
        ev.put(ParamKey.STATUS_VALUE.key, value == null ? "" : value);
        ev.put(ParamKey.URL.key, extra == null ? "" : extra);
        sendEvent(AdReportType.AD_ACTION.val, ev, inSync, 2);
        // Code 1001 adds a viewed event, 1002, 1003, 1006 and 1007 add a clicked event, and other
        // codes add none. For example, code 1003 queues two events, the second carrying the raw
        // value, null included.
        switch(code) {
        case 1001:
            this.sendAdEvent("ymad_ad_viewed", value, source);
            break;
        case 1002:
        case 1003:
        case 1006:
        case 1007:
            this.sendAdEvent("ymad_ad_clicked", value, source);
            break;
        default:
            // Do nothing
            break;
        }
    }
    
    /**
     * Helper method to send an ad-specific event.
     */
    private void sendAdEvent(String event, String err, AdSource source) {
        // With a null source no follow-up is sent, though onLoadWithFlag has already queued its
        // ad-action event.
        if (source == null) {
            return;
        }
        
        Map<String,Object> evt = new HashMap<String,Object>();
        AdUnit unit = source.getAdUnit();
        if (unit != null) {
            // Here the API key comes from the unit's placement key, not from the ad manager as in
            // addAdParams.
            evt.put(ParamKey.API_KEY.key, unit.getPlacementKey().getSpaceId());
        }
        evt.put(ParamKey.SDK_VERSION.key, "3.1.0");
        evt.put(ParamKey.STATUS_VALUE.key, err);
        evt.put(ParamKey.AD_ID.key, source.getAdId());
        evt.put(ParamKey.AD_TYPE.key, source.getType());
        evt.put(ParamKey.AD_TEMPLATE.key, source.getLayoutType());
        if (unit != null) {
            evt.put(ParamKey.REQUEST_ID.key, unit.getLabel());
        }
        // Follow-up events always use inSync true and level 1, whatever the triggering call
        // passed.
        this.sendEvent(event, evt, true, 1);
    }
    
    @Override
    public void onLoadFromAd(AdUnit placementNode, int code, String value,
            String extra, boolean inSync) {
        
        Map<String,Object> ev = new HashMap<String,Object>();
        addAdUnitParams(placementNode, ev);
        ev.put(ParamKey.STATUS_CODE.key, code);
        ev.put(ParamKey.STATUS_VALUE.key, value == null ? "" : value);
        ev.put(ParamKey.URL.key, extra == null ? "" : extra);
        this.sendEvent(AdReportType.AD_ACTION.val, ev, inSync, 2);
    }
    
    
    /**
     * Every event gets the SDK name, version, API key and app id. Ad keys follow only for a
     * non-null source, and unit keys only when that source has a unit. A non-null source must also
     * be an Ad, or the cast below throws ClassCastException.
     */
    protected void addAdParams(AdSource source, Map<String,Object> ev) {
        ev.put(ParamKey.SDK_NAME.key, "YMAd");
        ev.put(ParamKey.SDK_VERSION.key, "3.1.0");
        ev.put(ParamKey.API_KEY.key, adManager.getSpaceId());
        ev.put(ParamKey.APP_ID.key, adManager.getContext().getPackageName());
        if (source != null) {
            ev.put(ParamKey.AD_TYPE.key, source.getType());
            AdUnit unit = source.getAdUnit();
            if (unit != null) {
                ev.put(ParamKey.ADUNIT_ID.key, unit.getUnitId());
                ev.put(ParamKey.REQUEST_ID.key, unit.getLabel());
                ev.put(ParamKey.AD_UNIT_DISPLAY_TYPE.key, unit.getSlotCount());
            }
            ev.put(ParamKey.AD_ID.key, source.getAdId());
            ev.put(ParamKey.AD_INVENTORY_SOURCE_ID.key, ((Ad) source).getInventorySourceId());
            ev.put(ParamKey.AD_TEMPLATE.key, source.getLayoutType());
            ev.put(ParamKey.AD_MEDIA_TYPE.key, computeMediaType(source));
        }
    }
    
    /**
     * Maps the source's media type to a report code: type 0 gives 100 without an image and 101
     * with one, type 1 gives 102, and any other type or a null source gives -1.
     */
    private int computeMediaType(AdSource source) {
        int mediaType = -1;
        if (source != null) {
            switch (source.getMediaType()) {
                case 0: {
                    mediaType = source.getImage() == null ? 100 : 101;
                    break;
                }
                case 1: {
                    mediaType = 102;
                    break;
                }
            }
        }
        return mediaType;
    }
    
    /**
     * Same base keys as addAdParams, plus the unit keys for a non-null unit; no per-ad keys.
     */
    protected void addAdUnitParams(AdUnit unit, Map<String,Object> ev) {
        ev.put(ParamKey.SDK_NAME.key, "YMAd");
        ev.put(ParamKey.SDK_VERSION.key, "3.1.0");
        ev.put(ParamKey.API_KEY.key, adManager.getSpaceId());
        ev.put(ParamKey.APP_ID.key, adManager.getContext().getPackageName());
        if (unit != null) {
            ev.put(ParamKey.ADUNIT_ID.key, unit.getUnitId());
            ev.put(ParamKey.REQUEST_ID.key, unit.getLabel());
            ev.put(ParamKey.AD_UNIT_DISPLAY_TYPE.key, unit.getSlotCount());
        }
    }

    
    /**
     * A null map is dropped without a report. The task keeps the map by reference, so callers must
     * not change it after this call.
     */
    public void sendEvent(String event, Map<String, Object> ev, boolean inSync, int level) {
        if (ev != null) {
            executor.execute(new ReportTask(this, event, inSync, ev, level));
        }
    }
}
