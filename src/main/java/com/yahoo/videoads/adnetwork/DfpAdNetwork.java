/*
 * Builds the DFP ad request URL in three steps. getAdUrl first picks a source URL: for the NFL lms
 * id, selectNfl chooses a loader, club or pre-roll URL from MetadataStore by time; otherwise the
 * configured DFP AdServerUrl is used. Either source may be switched to https. The URL then has its
 * bracketed placeholders filled and is placed into AdConfig.urlTemplate at ${vid_cl_dfpurl}.
 * selectNfl also writes shared static state: VideoAdsManager.calendar when it picks the loader ad,
 * and AdConfig.currentAdType for every URL it picks.
 */
package com.yahoo.videoads.adnetwork;

import com.yahoo.videoads.constants.ViewStatKey;
import com.yahoo.videoads.constants.AdErrorType;
import com.yahoo.videoads.constants.AdResultType;
import com.yahoo.videoads.constants.AdStatusKey;
import com.yahoo.videoads.constants.KeyName;
import com.yahoo.videoads.common.LmsIds;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.videoads.constants.MetadataKey;
import com.yahoo.videoads.constants.MetadataStore;
import com.yahoo.videoads.constants.SdkConfig;
import com.yahoo.videoads.core.AdCallMetadata;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.videoads.network.AdUtil;
import com.yahoo.videoads.network.DeviceUtils;
import com.yahoo.videoads.network.YmaLog;

import java.util.GregorianCalendar;

public class DfpAdNetwork implements AdNetwork {
	private AdUtil helper = new AdUtil();
  
	@Override
	public String getAdUrl(AdCallMetadata adCallMetadata) {

		String url = null;
		String lmsId = null;
	  
		if (AdConfig.lmsData.containsKey(KeyName.lmsId.toString())) {
			lmsId = AdConfig.lmsData.get(KeyName.lmsId.toString());
		}
	  
		if (lmsId != null && LmsIds.NFL.equals(lmsId)) {
			// The literal "NFL" is passed rather than lmsId, so every MetadataStore key that
			// selectNfl builds from its parameter starts with "NFL_".
			url = selectNfl("NFL", adCallMetadata);
		} else {
			url = buildDfpUrl();
		}

		// A null source URL skips placeholder filling and templating, so getAdUrl returns null.
		if (url != null) {
			url = buildUrlWithParams(url);
		}
		
		return url;
	}
	
	/*
	 * Builds the DFP url used outside the NFL ad call.
	 */
	private String buildDfpUrl() {

		// Prefix of the form "NETWORK.<k>.", where k is the key AdUtil maps to the value "DFP";
		// the same prefix is rebuilt in isSslEnabled.
		String keyName = "NETWORK."+ helper.getKeyForValue("DFP") + ".";

		String url = helper.getMetadataValue(keyName + "AdServerUrl");
		return applySsl(url);
	}
	  
	private Boolean isSslEnabled() {
		String boolVal = "NETWORK."+ helper.getKeyForValue("DFP") + ".";
		// SSL is on only when EnableSSL is exactly the lowercase string "true"; "TRUE" or a
		// missing entry leaves the URL as it is.
		return AdConfig.metadata.containsKey(boolVal + "EnableSSL")
				&& "true".equals(AdConfig.metadata.get(boolVal + "EnableSSL"));
	}
	  
	private String applySsl(String url) {
		if (url != null && isSslEnabled()) {
			url = url.replace("http://", "https://");
		}
		return url;
	}
  
	private String buildUrlWithParams(String dfpAdUrl) {

		String ampVal = substituteParams(dfpAdUrl);
		if (ampVal == null) {
			return null;
		}
		// Every ${vid_cl_dfpurl} in the template receives the filled URL as is, with no further
		// encoding here.
		String url = AdConfig.urlTemplate.replace("${vid_cl_dfpurl}", ampVal);
    
		return url;
	}
  
	// Fills in the placeholders of the ad url
	public String substituteParams(String encUrl) {
    
		if (encUrl != null && encUrl.length() != 0) {
      
			int index = -1;
			index = encUrl.indexOf("[PLATFORM]");
			if (index != -1) {
				// Only the device types "Mobile" and "Tablet" get a platform path; for any other
				// type the [PLATFORM] text stays in the URL.
				if ("Mobile".equals(SdkConfig.deviceType)) {
					encUrl = encUrl.replace("[PLATFORM]", "nflnow/app/phone/android/yahoo");
				} else if ("Tablet".equals(SdkConfig.deviceType)) { 
					encUrl = encUrl.replace("[PLATFORM]", "nflnow/app/tablet/android/yahoo");
				}
			}

			index = encUrl.indexOf("[CHANNEL_ID]");
			if (index != -1) {
				if (AdConfig.metadata.get("channel") == null)
					encUrl = encUrl.replace("[CHANNEL_ID]", "");
				else
					encUrl = encUrl.replace("[CHANNEL_ID]", helper.urlEncode(AdConfig.metadata.get("channel")));
			}

			index = encUrl.indexOf("[referrer_url]");
			if (index != -1) {
				// The referrer is always blanked, never filled.
				encUrl = encUrl.replace("[referrer_url]", "");
			}

			index = encUrl.indexOf("[timestamp]");
			if (index != -1) {
				// Seconds since the epoch, truncated: 1700000000999 ms becomes "1700000000".
				encUrl = encUrl.replace("[timestamp]", Long.toString(new GregorianCalendar().getTimeInMillis() / 1000L));
			}

			index = encUrl.indexOf("[CLUB]");
			if (index != -1) {
				if (AdConfig.metadata.get("contentProvider") == null)
					encUrl = encUrl.replace("[CLUB]", "");
				else
					encUrl = encUrl.replace("[CLUB]", helper.urlEncode(AdConfig.metadata.get("contentProvider")));
			}
		} else {
			// A null or empty URL is logged and returned as null, which buildUrlWithParams passes
			// on as null.
			YmaLog.info("videoadsdk_", "DFPAdNetwork:substituteParams: currentAdCall is null or the videoAdCallMetadata is null", LogLevel.YAHOO_SENSITIVE);
			encUrl = null;
		}
				
		return encUrl;
	}
	  
	public String selectNfl(String lmsId, AdCallMetadata videoAdCallMetadata) {
		String adUrl = null;
		// videoAdCallMetadata must be non-null, because its toString() is called while building
		// this log line.
		YmaLog.info("videoadsdk_", "DFPAdNetwork:selectNFL: videoAdCallMetadata:" + videoAdCallMetadata.toString() + "Threshold:" + String.valueOf(MetadataStore.timeMetadata.get(lmsId + "_" + MetadataKey.FREEUSERPERIOD.toString())), LogLevel.YAHOO_SENSITIVE);

		GregorianCalendar currentCalendar = new GregorianCalendar();
		// Read with a fixed "NFL_" prefix, not built from the lmsId parameter.
		Integer loaderPeriod = MetadataStore.timeMetadata.get("NFL_" + MetadataKey.LOADERPERIOD.toString());
		Integer nflContentViewed = null;
		
		if (videoAdCallMetadata.getViewStats().containsKey(ViewStatKey.SecondsNFLContentViewed.toString())) {
			// The stat must hold an Integer, since the value is cast to Integer without a check.
			nflContentViewed = (Integer) videoAdCallMetadata.getViewStats().get(ViewStatKey.SecondsNFLContentViewed.toString());
		}

		// the loader ad is used when the loader period has expired
		if (nflContentViewed != null && !DeviceUtils.hasExpired(VideoAdsManager.calendar, currentCalendar, loaderPeriod)) {
      
			// The FREEUSERPERIOD entry must exist or unboxing throws. With a threshold of 30, 30
			// seconds viewed selects no URL and 31 selects club or pre-roll. In the first case
			// currentAdType keeps whatever an earlier call left in it.
			if (nflContentViewed.intValue() > MetadataStore.timeMetadata.get(lmsId + "_" + MetadataKey.FREEUSERPERIOD.toString()).intValue()) {

				// An origin of exactly "CLUBS" selects the club URL; any other origin, including
				// none, selects pre-roll.
				if ("CLUBS".equals(AdConfig.metadata.get("origin"))) {
					YmaLog.info("videoadsdk_", "DFPAdNetwork:selectNFL: club Adcall is the currentAdCall", LogLevel.YAHOO_SENSITIVE);
					adUrl = MetadataStore.urlMetadata.get(lmsId + "_" + MetadataKey.CLUBURL.toString());
					AdConfig.currentAdType = "club";
				} else {
					YmaLog.info("videoadsdk_", "DFPAdNetwork:selectNFL: preRoll Adcall is the currentAdCall", LogLevel.YAHOO_SENSITIVE);
					adUrl = MetadataStore.urlMetadata.get(lmsId + "_" + MetadataKey.PREROLLURL.toString());
					AdConfig.currentAdType = "preRoll";
				}
			}
			
		} else {
			// Restarts the loader period from this call, so the next call compares against now.
			VideoAdsManager.calendar = currentCalendar;
			YmaLog.info("videoadsdk_", "DFPAdNetwork:selectNFL: loader Adcall is the currentAdCall", LogLevel.YAHOO_SENSITIVE);
			adUrl = MetadataStore.urlMetadata.get(lmsId + "_" + MetadataKey.BMPRURL.toString());
			AdConfig.currentAdType = "loader";
		}

		// On a missing URL, error and pre-roll beacons are sent only if currentAdType is
		// non-empty; currentAdType must be non-null here.
		if (adUrl == null && !"".equals(AdConfig.currentAdType.toString())) {
      
			VideoAdsManager.fireErrorBeacon(
					AdResultType.NoAd,
					AdErrorType.MissingAdCall,
					null);

			helper.sendAdBeacon(
					AdStatusKey.PREROLL.getValue(),
					null,
					Integer.toString(AdErrorType.MissingAdCall.getCode()));
		} else {
			// On the missing-URL path adUrl stays null, so the method returns null.
			adUrl = applySsl(adUrl);
		}
	    
		return adUrl;
	}
}
