/*
 * Immutable event carrying a type string, domain, option, extra text and the ad source it
 * concerns; getKey and toString format the domain and option for logs.
 */
package com.yahoo.mobile.client.share.android.ads.core.events;

public class DomainEvent extends Event {
    public final String type;
    public final String domain;
    public final String option;
    public final String extra;

    public final com.yahoo.mobile.client.share.android.ads.core.AdSource adRequest;

    public DomainEvent(String type, String domain, String option, String extra, com.yahoo.mobile.client.share.android.ads.core.AdSource request) {
        this.type = type;
        this.domain = domain;
        this.option = option;
        this.extra = extra;
        this.adRequest = request;
    }

    /**
     * For domain "news" and a null option this yields "bd:news, fo:null".
     */
    public String getKey() {
        return "bd:" + domain + ", fo:" + option;
    }

    @Override
    public String toString() {
        return "Domain: " + domain + "; Option: " + option;
    }
}
