/*
 * Finishes setting a v4 bcookie once the cached bcookie has been fetched: it takes the fetched
 * value, checks the v4 value against it, and reports the outcome through the ErrorCallback.
 */
package com.yahoo.uda.yi13n;

/*===================================
 * PromotedBcookieCallback
 */
class PromotedBcookieCallback implements ResultCallback {
	final DeviceInfo owner;
	final ErrorCallback callback;
	final String bcookie;
	PromotedBcookieCallback(DeviceInfo owner, ErrorCallback callback, String bcookie){
		this.owner = owner;
		this.callback = callback;
		this.bcookie = bcookie;
	}
	public void onResult(String cachedbcookie, ErrorCode e) {
		// Once the bcookie has been retrieved, replace it with the v4 one if they match.
		if (Utils.isNullOrEmpty(cachedbcookie)){
			if(YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N Error : bcookie not able to be retrieved. setPromotedV4Bcooie failed");
			}
			// The fetch failed, so report ERR_BC_NOT_AVAILABLE and leave the stored bcookie
			// unchanged.
			if(callback != null){
				callback.onError(ErrorCode.ERR_BC_NOT_AVAILABLE);
			}
		}else if(!bcookie.startsWith(cachedbcookie.substring(0, 13))) {
			// bcookie caches doesn't match with the bcookie passed in
			if(YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N: The v4 bcookie passed in doesn't match the cookie we have cached. Cached bcookie :" + cachedbcookie +
						". Passed in bcookie :" + bcookie);
			}
			if(callback != null){
				callback.onError(ErrorCode.ERR_BC_MATCH_NOTFOUND);
			}
		}else{
			// Reached only when the v4 value starts with the first 13 characters of the fetched
			// bcookie; the v4 value then overwrites the persisted bcookie.
			DeviceInfo.setBcookie(bcookie);
			if(YI13NClient.getInstance().isConsoleLogging()){
				Logger.log("YI13N: The v4 bcookie passed in has been successfully set");
			}
			if(callback != null){
				// A null error code signals success.
				callback.onError(null);
			}
		}
	}
}
