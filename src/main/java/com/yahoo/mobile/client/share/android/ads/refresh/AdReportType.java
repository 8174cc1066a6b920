package com.yahoo.mobile.client.share.android.ads.refresh;

/**
 * The type of event to report to Snoopy.
 *
 */
public enum AdReportType {
    /**
     * val is the event name passed to the tracker.
     */
    NETWORK("ymad_nw"),
    AD_ACTION("ymad_ada"),
    ERROR("ymad_err");
    
    String val;
    
    AdReportType(String val) {
        this.val = val;
    }
}
