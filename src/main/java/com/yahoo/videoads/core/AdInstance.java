package com.yahoo.videoads.core;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * One ad parsed from a VAST 2.0 reply (VastXMLResponseParser), with the beacon URLs that
 * VideoAdsManager.fireBeacon sends. adCallUrls are the creative's media files, notifyUrl its click
 * through; domainMapping holds dmn_1/dmn_n, the first and last wrapper hosts, when the ad came
 * through wrappers.
 */
public class AdInstance {
    private String adId;
    private String requestId;
    private String adType;
    private String adMarkup;
    private String boltId;
    private String creativeId;
    private String crsUrl;
    private String notifyUrl;
    private Long duration;
    private LinkedList<String> adCallUrls = null;
    private LinkedList<String> impressionUrls = new LinkedList<String>();
    private LinkedList<String> errorUrls = new LinkedList<String>();
    private LinkedList<String> clickTrackingUrls = new LinkedList<String>();
    private HashMap<String, LinkedList<String>> trackingEvents = new HashMap<String, LinkedList<String>>();
    private HashMap<String, LinkedList<String>> actionUrls = new HashMap<String, LinkedList<String>>();
    private HashMap<String, String> domainMapping = null;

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

    public String getAdMarkup() {
        return adMarkup;
    }

    public void setAdMarkup(String adMarkup) {
        this.adMarkup = adMarkup;
    }

    public String getBoltId() {
        return boltId;
    }

    public void setBoltId(String boltId) {
        this.boltId = boltId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public String getCrsUrl() {
        return crsUrl;
    }

    public void setCrsUrl(String crsUrl) {
        this.crsUrl = crsUrl;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public LinkedList<String> getAdCallUrls() {
        return adCallUrls;
    }

    public void setAdCallUrls(LinkedList<String> adCallUrls) {
        this.adCallUrls = adCallUrls;
    }

    public LinkedList<String> getImpressionUrls() {
        return impressionUrls;
    }

    public LinkedList<String> getErrorUrls() {
        return errorUrls;
    }

    public LinkedList<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public HashMap<String, LinkedList<String>> getTrackingEvents() {
        return trackingEvents;
    }

    public HashMap<String, LinkedList<String>> getActionUrls() {
        return actionUrls;
    }

    public HashMap<String, String> getDomainMapping() {
        return domainMapping;
    }

    public void setDomainMapping(HashMap<String, String> domainMapping) {
        this.domainMapping = domainMapping;
    }
}
