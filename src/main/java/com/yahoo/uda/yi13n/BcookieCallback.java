package com.yahoo.uda.yi13n;

/**
 * Turns the advertiser id into a bcookie and hands it to the callback before persisting it.
 */
class BcookieCallback implements AdIdListener {

	BcookieCallback(AnalyticsSender proxy, ResultCallback callback) {
		this.proxy = proxy;
		this.callback = callback;
	}
	
	@Override
	public void onAdId(String advertiserId) {
		String prevAdId = DeviceInfo.getAid();
		String currAdId = "";
		if (!Utils.isNullOrEmpty(advertiserId)) {
			currAdId = AnalyticsSender.sha1(advertiserId);
		}
		// if advertiser id remains unchanged, use the cached bcookie if there is one
		if (currAdId.equals(prevAdId)) {
			String bcookie = DeviceInfo.getBcookie();
			if (bcookie != null && bcookie.length() > 0) {
				if (YI13NClient.getInstance().isDevMode()) {
					Logger.log("YQLProxy: getbcookie with callback called. Found cached bcookie " + bcookie);
				}
				if (callback != null) {
					callback.onResult(bcookie, null);
				}
				return;
			}
		}
		// advertiser id is changed or there is not cached bcookie
		if (YI13NClient.getInstance().isDevMode()) {
			Logger.log("YQLProxy: getbcookie with callback called. Advertiser id has changed");
		}
		// A hash result of "no_sha_1" is treated like an empty id, and the bcookie falls back to
		// the device id.
		if (!Utils.isNullOrEmpty(currAdId) && !"no_sha_1".equals(currAdId)) {
			AnalyticsSender.generatedBcookie = Utils.toShortId(currAdId);
		} else {
		    // no usable advertiser id, derive the bcookie from the device id
			AnalyticsSender.generatedBcookie = Utils.toShortId(AnalyticsSender.getDeviceId(YI13NClient.getInstance()));
		}
		// execute callback right away with default bcookie. 
		if (callback != null) {
			callback.onResult(AnalyticsSender.generatedBcookie, null);
		}
		
        // The callback has already fired. Only values passing isValidId are written back, together
        // with the raw advertiser id.
        if (Utils.isValidId(AnalyticsSender.generatedBcookie)) {
            if (YI13NClient.getInstance().isDevMode()) {
                Logger.log("YQLProxy: " + "bcookie cached in file at the end of getBcookie call. Bcookie : " + AnalyticsSender.generatedBcookie + " Advertiser ID : " + advertiserId);
            }
            DeviceInfo.setIdentifiers(advertiserId, AnalyticsSender.generatedBcookie);
        }
	}
	
	final AnalyticsSender proxy;
	final ResultCallback callback;
}
