package com.yahoo.mobile.client.share.android.params;

import com.yahoo.mobile.client.android.snoopy.ParamMap;
import com.yahoo.mobile.client.android.snoopy.Tracker;
import com.yahoo.mobile.client.share.android.graph.GraphContext;
import com.yahoo.mobile.client.share.android.callback.StringSource;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends data, error and timing events to the tracker. Each event carries the SDK, app and device
 * fields.
 */
public class AnalyticsReporter {

	private Tracker analytics;
	private StringSource sdkInfo;
	private GraphContext appConfig;

	public AnalyticsReporter(StringSource sdkInfo, GraphContext appConfig, Tracker analytics) {
		this.sdkInfo = sdkInfo;
		this.appConfig = appConfig;
		this.analytics = analytics;
	}

	public void reportData(String yahooGuid, String yahooParams) {

		Map<String, Object> params = new HashMap<>();
		addCommonFields(params);

		params.put(ReportParam.GUID.key, yahooGuid);

		if (yahooParams == null) { // prevent nulls
			yahooParams = "";
		}
		params.put(ReportParam.STATUS_VALUE.key, yahooParams);

		send(ReportType.DATA.eventName, params);
	}

	public void reportError(int status, String error) {

		Map<String, Object> params = new HashMap<>();
		addCommonFields(params);

		params.put(ReportParam.STATUS_CODE.key, status);

		if (error == null) { // prevent nulls
			error = "";
		}
		params.put(ReportParam.STATUS_VALUE.key, error);

		send(ReportType.ERROR.eventName, params);

	}

	public void reportTiming(int status, long time) {

		Map<String, Object> params = new HashMap<>();
		addCommonFields(params);

		params.put(ReportParam.STATUS_CODE.key, status);

		// Timing uses the same value key as data and error events, but stores a long here.
		params.put(ReportParam.STATUS_VALUE.key, time);

		send(ReportType.TIMING.eventName, params);

	}

	private void addCommonFields(Map<String, Object> fields) {
		// The SDK name comes from getValue and the version from getKey.
		fields.put(ReportParam.SDK_NAME.key, sdkInfo.getValue());
		fields.put(ReportParam.SDK_VERSION.key, sdkInfo.getKey());
		fields.put(ReportParam.API_KEY.key, appConfig.getApiKey());
		// The app id sent is the host app's package name.
		fields.put(ReportParam.APP_ID.key, appConfig.getContext().getPackageName());
		fields.put(ReportParam.DEVICE_ID.key,
                appConfig.fetchSnoopyId());
	}

	private void send(String eventId, Map<String, Object> params) {

		ParamMap paramMap = new ParamMap();
		if (params != null) {
			paramMap.putAll(params);
		}
		// Every event is logged with the same false flag.
		analytics.logEvent(eventId, false, paramMap);
	}
}
