package com.yahoo.uda.yi13n;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Gives the last known device location while location logging is active. Without a location
 * permission or a fix it gives null.
 */
class LocationProvider {
	private static LocationProvider instance;
	private volatile boolean active = false;

	static synchronized LocationProvider getInstance() {
		if (instance == null) {
			instance = new LocationProvider();
		}
		return instance;
	}

	void setActive(boolean active) {
		this.active = active;
	}

	LocationData getLastLocation() {
		Context context = YI13NClient.getInstance().context;
		if (!active || context == null) {
			return null;
		}
		try {
			LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			Location l = lm == null ? null : lm.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
			return l == null ? null : new LocationData(l.getLatitude(), l.getLongitude(), l.getAccuracy(), l.getTime());
		} catch (SecurityException e) {
			return null;
		}
	}
}
