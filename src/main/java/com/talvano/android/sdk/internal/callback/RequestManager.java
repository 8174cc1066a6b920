package com.talvano.android.sdk.internal.callback;

import android.util.Log;

import java.util.UUID;

/**
 * This class is used for keeping track of the Active Request.
 */
public final class RequestManager {

	/**
	 * Active Request UUID
	 */
	private static UUID activeRequestId = null;
	private static Object lock = new Object();

	/**
	 * Set the active request.
	 * 
	 * @param requestId unique, transient Id of active Request
	 */
	public static void addRequest(UUID requestId) {
		Log.d("VB::SDK::RequestManager", "add (" + requestId + ")");
		synchronized (lock) {
			// Only one request is active at a time; a new id replaces the previous one.
			activeRequestId = requestId;
		}
	}

	/**
	 * Clear the active request if it has the supplied id.
	 *
	 * @param requestId unique, transient Id of active Request to remove
	 */
	public static void removeRequest(UUID requestId) {
		Log.d("VB::SDK::RequestManager", "remove (" + requestId + ")");
		if (requestId != null) {
			synchronized (lock) {
				// Clears only when the id is still the active one, so removing an older, replaced
				// id leaves the newer request active. A null id is ignored.
				if (requestId.equals(activeRequestId)) {
					activeRequestId = null;
				}
			}
		}
	}

	/**
	 * Clear the active request.
	 */
	public static void removeAll() {
		Log.d("VB::SDK::RequestManager", "removeAll() -- removing " + "TBD");
		synchronized (lock) {
			activeRequestId = null;
		}
	}


	/**
	 * Check if a requestId is for an Active Request
	 *
	 * @param requestId the transient, unique id of the request to check for.
	 *
	 * @return boolean true if Request is Active, false if not.
	 */
	public static boolean isActive(UUID requestId) {
		boolean result = true;
		if (requestId != null) {
			synchronized (lock) {
				if (!requestId.equals(activeRequestId)) {
					result = false;
				}
			}
		} else {
			// A null id counts as active whenever some request is active, so responses without an
			// id are delivered while any request runs.
			if (activeRequestId == null) {
				result = false;
			}
		}
		Log.d("VB::SDK::RequestManager", "isActive (" + requestId + ") -- " + result);
		return result;
	}
}
