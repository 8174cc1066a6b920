package com.yahoo.ads.cache;

import com.yahoo.videoads.constants.AdErrorType;
import com.yahoo.videoads.constants.AdResultType;
import com.yahoo.videoads.constants.AdStatusKey;
import com.yahoo.videoads.logging.LogLevel;
import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.videoads.core.AdConfig;
import com.yahoo.videoads.core.AdInstance;
import com.yahoo.videoads.core.VideoAdsManager;
import com.yahoo.videoads.network.YmaLog;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 
 * This class is used to cache ads and response objects for quick access and display.
 * This class will pair the AdCallResponse with a key/ad instance pair in the "entries" LinkedHashMap.
 * It will then allow the user to getAdResponses
 * 
 */
public class AdCache {

	/**
	 * Shared by every caller in the process. Insertion order is kept, so getResponsesByIndex
	 * returns matches in the order they were stored. Storing under an existing key replaces the
	 * earlier ad.
	 */
	public static LinkedHashMap<String, AdInstance> entries = new LinkedHashMap<String, AdInstance>();
	/**
	 * Counts stores since the last clear; clear resets it to 0.
	 */
	public static Integer nextId = 0;
	
	/**
	 *  AdCache.store adds an entry to the LinkedHashMap 
	 *
	 *  This method will add an entry to the entries HashMap , the hash map is later used for
	 *  accessing our adCallResponse
	 * 	ad entries are keyed in the following format:
	 * 	prefix_keyInfo_index_buffer_state
	 *
	 *  @param			ad - the adInstance created in the AdRequest
	 *  @return			String - the key the user will use to access the ad/adCallResponse in the AdCache
	 *
	 */
	public static String store(AdInstance ad) {
		// A null ad stores nothing and yields a null key.
		if (ad == null){
			return null;
		}
		
		// Every ad stored this way gets index 0, buffer 0 and the PREROLL state, so two such
		// stores with the same key info share one key and the later ad replaces the earlier.
		String key = buildKey(ad, 0, 0, AdStatusKey.PREROLL.getValue());
		entries.put(key, ad);
		YmaLog.info("videoadsdk_", "AdStore: updateAdStore adding Cache Entry:" + key, LogLevel.YAHOO_SENSITIVE);
		Integer incremented = nextId + 1;
		nextId = incremented;
		return key;
	}
	
	/**
	 *  AdCache.store adds an entry to the LinkedHashMap 
	 *
	 *  This method will add an entry to the entries HashMap , 
	 *  accessing our adCallResponse
	 * 	ad entries are keyed in the following format:
	 * 	prefix_keyInfo_index_buffer_state
	 *
	 *  @param			ad - the adInstance to store
	 *  @param			index - the index to be used in the key
	 *  @param			buffer - the buffer to be used in the key
	 *  @param			state - the state to be used in the key
	 *  @return			String - the key the user will use to access the ad/adCallResponse in the AdCache
	 *
	 */
	public static String store(AdInstance ad, Integer index, Integer buffer, String state) {
		if (ad == null){
			return null;
		}
		
		// index and buffer are rendered with string concatenation, so a null value becomes the
		// text "null" in the key.
		String key = buildKey(ad, index, buffer, state);
		entries.put(key, ad);
		YmaLog.info("videoadsdk_", "AdStore: updateAdStore adding Cache Entry:" + key, LogLevel.YAHOO_SENSITIVE);
		Integer incremented = nextId + 1;
		nextId = incremented;
		return key;
	}
	
	/**
	 *  AdCache.buildKey builds a key with the appropriate format
	 *
	 *  This method will build the AdStore key from the various components available,
	 *  ad entries are keyed in the following format:
	 * 	prefix_keyInfo_index_buffer_state
	 *
	 *  @param			ad - the ad the key is built for
	 *  @param			index - the index to be used in the key
	 *  @param			buffer - the buffer to be used in the key
	 *  @param			state - the state to be used in the key
	 *  @return			String - the key the user will use to access the ad/adCallResponse in the AdCache
	 */
	private static String buildKey(AdInstance ad, Integer index, Integer buffer, String state) {

		String keyInfo = AdConfig.getKeyInfo();
		// Only the text before the first underscore of the key info is used. For example,
		// "site_42" contributes "site". This keeps the index as the third underscore-separated
		// field, which getResponsesByIndex relies on.
		String[] kinfo = keyInfo.split("_");
		return AdConfig.getKeyPrefix() + "_" + kinfo[0] + "_" + index + "_" +  buffer + "_" + state;
	}
	
	/**
	 *  AdCache.clear removes all ad entries and resets the nextId sequence to 0
	 *
	 */
	public static void clear() {
		// Resetting the counter and emptying the map together returns the cache to its starting
		// state.
		nextId = 0;
		entries.clear();
	}
	
	/**
	 *  AdCache.getResponseMap a single response, in an LinkedHashMap
	 *
	 *  This method will provide and LinkedHashMap containing the single response
	 *  
	 *
	 *  @return		LinkedHashMap<string, AdCallResponse>
	 */
	
	public static LinkedHashMap<String, AdCallResponse> getResponseMap(String key) {
		LinkedHashMap<String, AdCallResponse> adResponseList = new LinkedHashMap<String, AdCallResponse>();
		
		// An unknown key gives an empty map rather than null. buildKey never produces a null key,
		// so a null key also lands here.
		if (!entries.containsKey(key)){
			return adResponseList;
		}
		
		if (key != null){
			adResponseList.put(key, generateAdCallResponse(key));
		}
		return adResponseList;
	}
	
	/**
	 *  AdCache.getAd retrieves an AdInstance from the AdCache
	 *
	 *  This method will provide the AdInstance associated with the key provided
	 *  
	 *
	 *  @return		AdInstance - the create ad
	 */
	public static AdInstance getAd(String key) {
		AdInstance ad = null;
		// Returns null for a null key, an empty cache or an unknown key.
		if (key != null && !entries.isEmpty()) {
			if (entries.containsKey(key)) {
				ad = entries.get(key);
			}
		}
		return ad;
	}
	
	/**
	 *  AdCache.generateAdCallResponse generates an AdCallResponse
	 *  When an Ad has been stored in the Ad Store, this method generates an AdCallResponse
	 *  from the information in the AdInstance, so that it can be returned to the
	 *  adRequester.
	 *  
	 *
	 *  @param			key - the key associated with the adResponse
	 *  @return		adCallResponse - the adCallResponse created from the adInstance that was initially instantiated
	 If an error occurs, an empty AdCallResponse will be returned. But can conclude that the error has already
	 *	been logged.
	 */
	
	private static AdCallResponse generateAdCallResponse(String key) {
		// The key must be present. Otherwise ad is null and the next line throws. Both callers
		// only pass keys found in entries.
		AdInstance ad = entries.get(key);
		AdCallResponse acr = new AdCallResponse();
		acr.setAdId(ad.getAdId());
		acr.setRequestId(ad.getRequestId());
		acr.setAdType(ad.getAdType());
		
		String last;
		try {
			if (ad.getAdCallUrls() != null){
				// The response carries the last URL in the list. When the list is non-null it must
				// also be non-empty, or get(-1) throws.
				last = (String) ad.getAdCallUrls().get(ad.getAdCallUrls().size() - 1);
				acr.setAdCallUrl(new URL(last));
			}
		} catch (MalformedURLException e) {
			YmaLog.info("videoadsdk_", "AdStore: generateAdCallResponse has malformed Url", LogLevel.YAHOO_SENSITIVE);
			VideoAdsManager.fireErrorBeacon(AdResultType.NoAd, AdErrorType.URLError, key);
			// A malformed ad call URL discards the fields already copied, fires an error beacon
			// and returns a blank response. The notify URL is then not examined.
			return new AdCallResponse();
		}
		if (ad.getNotifyUrl() != null) {
			try {
				// A malformed notify URL leaves it unset but keeps the rest of the response.
				acr.setNotifyUrl(new URL(ad.getNotifyUrl()));
			} catch (MalformedURLException e) {
				// a malformed notify url is ignored
			}
		}
		return acr;
	}
	
	
	/**
	 *  AdCache.removeEntry removes an entry from the entries Map
	 *  When the application is done with an ad it can delete the ad from the store
	 *
	 *  @param			key - key of the ad to delete
	 */

	public static void removeEntry(String key){
		// Null and empty keys are ignored. An unknown key is a no-op.
		if (key == null || "".equals(key)){
			return;
		}
		
		if (entries.containsKey(key)){
			YmaLog.info("videoadsdk_", "AdStore: removeCacheEntry removing Cache Entry:" + key, LogLevel.YAHOO_SENSITIVE);
			entries.remove(key);
		}
	}
	
	/**
	 *  AdCache.getResponsesByIndex retrieves the entries with the given index from the entries Map
	 *  ad entries are keyed in the following format:
	 * 	prefix_keyInfo_index_buffer_state
	 *
	 *  @param			index - the index to match
	 *  @return			LinkedHashMap<String, AdCallResponse> - list of ad call responses with the index of choice
	 */
	
	public static LinkedHashMap<String, AdCallResponse> getResponsesByIndex(Integer index){
		// create a list which we will populate with matching responses and return
		LinkedHashMap<String,AdCallResponse> adResponseList = new LinkedHashMap<String,AdCallResponse>();

		// Scans every entry, so the cost grows with the cache size.
		for (Map.Entry<String,AdInstance> entry : AdCache.entries.entrySet()){

			String key = entry.getKey();
			
			String[] keyComps = key.split("_");
			// The comparison is textual: index 1 matches the field "1" but not "01". If the prefix
			// contained an underscore, the index would no longer be field 2. A null index throws
			// here.
			if (index.toString().equals(keyComps[2])){
				/*
				 * If we have a match, add to our list
				 */
				adResponseList.put(entry.getKey().toString(), generateAdCallResponse(entry.getKey().toString()));
			}
		}
		
		return adResponseList;
	}
	
	
	
}
