/*
 * Builds QoS beacon parameter maps and sends each one as a single GET URL through EventManager.
 * Every sendBeacon overload first gets its event-specific parameters from an inherited
 * BeaconParamBuilder method. It then merges in the shared parameters from buildCommonParams, hands
 * the map to fireBeacon and returns the same map. The overloads differ only in argument count and
 * types, and those pick the builder: is-taken, ad response, ad call or error.
 */
package com.yahoo.ads.events;

import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.ads.constants.QosParam;
import com.yahoo.ads.constants.AdSdkConstants;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.videoads.network.AdUtil;
import com.yahoo.videoads.network.YmaLog;

import java.util.HashMap;
import java.util.LinkedList;

public class QosBeacon extends BeaconParamBuilder {

	private AdUtil adUtil = new AdUtil();

    /**
     * Takes the SDK version, UUID and ad network from constants and AdConfig, and the LMS id and
     * space id from AdUtil; each call builds a fresh map.
     */
    public HashMap<String, Object> buildCommonParams(){
  		HashMap<String, Object> params = new HashMap<String, Object>();
			
		params.put(QosParam.VERSION.getKey(), AdSdkConstants.sdkVersion);
		params.put(QosParam.UUID.getKey(), AdConfig.getUuid());
		params.put(QosParam.LMSID.getKey(), adUtil.getLmsValue(KeyName.lmsId.toString()));
		params.put(QosParam.SPACEID.getKey(), adUtil.getLmsValue(KeyName.spaceId.toString()));
		params.put(QosParam.ADNETWORK.getKey(), AdConfig.getAdNetworkName());
  		
    	return params;
  }
    
    public HashMap<String, Object> sendBeacon(String vastSource, String publisherSDK, Boolean vpTake) {
    	HashMap<String, Object> params = buildIsTakenParams(vastSource, publisherSDK, vpTake);
    	// putAll runs after the event builder, so a common key overwrites any event value stored
    	// under the same key.
    	params.putAll(buildCommonParams());
		fireBeacon(params);
    	return params;
    }
    
    public HashMap<String, Object> sendBeacon(String vastSource, String vastLatencyTime, String rawCount, String processingCount, String cacheCount, 
    		String vastMediaSrc, String vastClickUrl, String vastImpressions, String vastTracks, String vastExtPvt, String vastHeader) {
    	
    	HashMap<String, Object> params = buildAdResponseParams(vastSource, vastLatencyTime, rawCount, processingCount, cacheCount, vastMediaSrc, vastClickUrl, vastImpressions, vastTracks, vastExtPvt, vastHeader);
    	params.putAll(buildCommonParams());
		fireBeacon(params);
		return params;
    }
    
    public HashMap<String, Object> sendBeacon(String adUnitId,String bt, String religion, String timeOfDay, String gender, String adIdx, String cust, String sid, String geoLocation) {
    	
    	HashMap<String, Object> params = buildAdCallParams(adUnitId, bt, religion, timeOfDay, gender, adIdx, cust, sid, geoLocation);
    	params.putAll(buildCommonParams());
		fireBeacon(params);
		return params;
    }
    
    public HashMap<String, Object> sendBeacon(String vastSource,String vastErrorUrl, String errorCode, String adIndex, String adStatus, String retry, String vastResponseTime, String bt, String spaceId, String consent) {
    	
		HashMap<String, Object> params = buildErrorParams(vastSource, vastErrorUrl, errorCode, adIndex, adStatus, retry, vastResponseTime, bt, spaceId, consent);
    	params.putAll(buildCommonParams());
    	fireBeacon(params);
    	return params;
    }
    
    private void fireBeacon(HashMap<String, Object> params) {
		//protocol and qos url
    	StringBuilder urlString = new StringBuilder("https://qos.video.example/yvap/4/qos?");
		urlString.append(toQueryString(params));
		// "src=" is always appended last with an empty value, after whatever toQueryString
		// produced.
		urlString.append( "src="); 
		
		LinkedList<String> qosBeacon = new  LinkedList<String>(); 
		
		System.out.println(urlString.toString());
		qosBeacon.add(urlString.toString());
		
		YmaLog.info("videoadsdk_", "QOSEvents:fireQOSBeacon: FireBeaconSubmitted eventType is" + " " +
				" beacons are" + qosBeacon, LogLevel.YAHOO_SENSITIVE);
		
		// The one-element list goes to EventManager with the shared VideoAdsManager.context; the
		// actual network send happens there, not in this method.
		EventManager.getInstance().processEvents(VideoAdsManager.context, qosBeacon);
	
    }
}
