package com.yahoo.mobile.client.share.android.params;

/**
 * Parameter keys as the tracker receives them. Renaming a key changes the reported data.
 */
public enum ReportParam {

	SDK_NAME("sdk_name"),
	SDK_VERSION("sdk_ver"),
	APP_ID("ap_src"),
	API_KEY("ap_key"),
	DEVICE_ID("yap_did"),
	STATUS_CODE("yap_code"),
	STATUS_VALUE("yap_val"),
	GUID("yap_guid");

	String key;

	ReportParam(String key) {
		this.key = key;
	}
}
