package com.yahoo.ads.core;

import java.net.URL;

/** What an ad call hands back for one cached ad (AdCache.getResponseMap). */
public class AdCallResponse {
    private String adId;
    private String requestId;
    private String adType;
    private URL adCallUrl;
    private URL notifyUrl;

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getAdType() {
        return adType;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public URL getAdCallUrl() {
        return adCallUrl;
    }

    public void setAdCallUrl(URL adCallUrl) {
        this.adCallUrl = adCallUrl;
    }

    public URL getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(URL notifyUrl) {
        this.notifyUrl = notifyUrl;
    }
}
