/*
 * Fetches the ads for a numbered ad break. buildUrl assembles an ad-server URL from the current
 * network, metadata and LMS id, and requestAds wraps that URL in a VastRequest handed to a single
 * static Volley queue. The queue is created lazily on first use from VideoAdsManager.context, so
 * bootstrapSDK must have set a context beforehand. Responses and errors arrive asynchronously at
 * MultipleAdResponseListener and MultipleAdErrorListener.
 */
package com.yahoo.videoads.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.yahoo.mobile.client.share.app.AppBase;
import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.ads.events.VastRequest;

//Multiple calls to adServer will be implemented by MultipleAdRequests class
public class MultipleAdRequests {

    private static RequestQueue requestQueue;
    private final static Integer MULTI_AD_TYPE = 3;

    //Initializing volley Queue
    static void initQueue(Context context) {
        // Creates the queue only once; later calls keep the existing queue even when a different
        // context is passed.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
    }

    //Add Request to the queue
    static void addToQueue(Request<String> req) {
        if (requestQueue == null)
            initQueue(VideoAdsManager.context);
        if (req != null)
            requestQueue.add(req);
    }

    public void requestAds(Integer adBreak) {

        String url = buildUrl(adBreak);

        // 0 is Volley's GET method.
        VastRequest<String> req = new VastRequest<String>(0, url,
                new MultipleAdResponseListener(this), new MultipleAdErrorListener(this));
        // Turns off Volley's response cache; the rand parameter already makes every URL distinct.
        req.setShouldCache(false);
        addToQueue(req);

    }


    //build url for sequential ad fetching
    private String buildUrl(Integer adBreak) {
        AdUtil adUtil = new AdUtil();
        String now = Long.toString(System.currentTimeMillis());
        String lmsId = AdConfig.lmsData.get(KeyName.lmsId.toString());
        String networkId = "NETWORK" + "." + adUtil.getKeyForValue(AdConfig.getAdNetworkName()) + "." + "spaceIdOverride";
        String networkAdsPerBreak = "NETWORK" + "." + adUtil.getKeyForValue(AdConfig.getAdNetworkName()) + "." + "adsPerBreak";
        String spaceId = adUtil.getMetadataValue(networkId);
        String adsPerBreakStr = adUtil.getMetadataValue(networkAdsPerBreak);
        // A missing adsPerBreak value, like an unparsable one below, falls back to 4.
        if (adsPerBreakStr.equals("")) adsPerBreakStr = "4";
        Integer numAdsRequested;
        try {
            numAdsRequested = Integer.parseInt(adsPerBreakStr);
        } catch (Exception exception) {
            numAdsRequested = 4;
        }
        // Break 3 asks for one ad more than configured, e.g. a configured 2 becomes l=n3VID in the
        // URL.
        if (adBreak == MULTI_AD_TYPE) {
            numAdsRequested++;
            adsPerBreakStr = Integer.toString(numAdsRequested);
        }
        String url = AppBase.getStringValue("VIDEO_ADS_BREAK_HOST") + "/a?c=x&p=Not%20Used&f=" + spaceId + "&pn=yauto" +
                "&rs=lmsid:" + lmsId + "" + "&l=n" + adsPerBreakStr + "VID&at=content%3D%22flv_as3%3Bxml_ver_2.0vast%3Bvpaidt_none%3Bv1%3Bv7%3Bv8%3Bflv_as2%3B%22" +

                "%20vid.forcead=1" + "%20%20Screen_App=%22Yes%22%20" + "%20adBreak=%22" + adBreak + "%22%20&rand=" + now;
        return url;
    }


}
