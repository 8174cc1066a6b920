/*
 * Reports browser actions to the Tracker singleton. The public track methods each pick an action
 * code and a type or URL, and logAction turns these into parameter maps, then logs a click
 * followed by an event.
 */
package com.yahoo.mobile.client.share.ymobileminibrowser.util;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;

public class ActionTracker {
    
    public static void trackSelectUrl(String url) {
        logAction("mbsdk_select_action", "url", url);
    }
    
    public static void trackBack() {
        logAction("mbsdk_select_action", "back", "");
    }
    
    public static void trackClose() {
        logAction("mbsdk_close_component", "", "");
    }
    
    public static void trackShare() {
        logAction("mbsdk_select_action", "share", "");
    }
	
	public static void trackEvent(String eventCode, boolean secure) {
        Tracker.getInstance().logEvent(eventCode, secure, 3);
    }
    
    /**
     * A null or empty type or url is left out of the inner map, so trackBack yields only type=back
     * and trackClose an empty inner map. The inner map goes only to logClick; logEvent gets the
     * outer map, which is filled only for mbsdk_close_component.
     */
    private static void logAction(String action, String type, String url) {
        final ParamMap pmapOuter = new ParamMap();
        
        if (action.equals("mbsdk_close_component")) {
            pmapOuter.putParam("mb_cmpnt", "browser");
        }
        
        ParamMap pmapInner = new ParamMap();
        
        if (type != null && !type.equals("")) {
            pmapInner.putParam("type", type);
        }
        
        if (url != null && !url.equals("")) {
            pmapInner.putParam("url", url);
        }
        
        Tracker.getInstance().logClick(980778380, pmapOuter, pmapInner);
        Tracker.getInstance().logEvent(action, 980778380, true, pmapOuter, 3);
    }
}
