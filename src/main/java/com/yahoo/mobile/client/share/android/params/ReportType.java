package com.yahoo.mobile.client.share.android.params;

/**
 * Event names passed to the tracker. The reporter never sends NETWORK.
 */
public enum ReportType {

	NETWORK("yap_nw"), ERROR("yap_err"), TIMING("yap_tmg"), DATA("yap_data");

	String eventName;

	ReportType(String eventName) {
		this.eventName = eventName;
	}
}
