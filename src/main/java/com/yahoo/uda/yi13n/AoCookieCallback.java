package com.yahoo.uda.yi13n;

/**
 * AoCookieCallback
 */
class AoCookieCallback implements AdIdListener {
	final DeviceInfo owner;
	final StringCallback callback;
	/**
	 * Relays the AdIdHelper result to a StringCallback; with a null callback nothing is delivered.
	 */
	AoCookieCallback(DeviceInfo owner, StringCallback bcookieCallback) {
		this.owner = owner;
		this.callback = bcookieCallback;
	}
	// falls back to the hashed id when no ad id is available
	@Override
	public void onAdId(String adId) {
		if (Utils.isNullOrEmpty(adId) == false) {
			if (callback != null) {
				callback.onValue(adId);
			}
		}
		else if (callback != null) {
			callback.onValue(AnalyticsSender.getHashedId());
		}
	}
}
