package com.talvano.android.sdk.api;

import android.os.IInterface;

/**
 * This interface is the contract that you implement to receive callbacks from
 * the SDK related to the status of the SDK sessions with the
 * Cloud Services.<br>
 * 
 * To receive Session Data and Events, call:
 * <pre><code>CallbackManager.registerSessionCallback(<i>myCallback</i>)</code></pre>
 *
 * When you want to stop receiving callbacks, call
 * <pre><code>CallbackManager.unregisterSessionCallback(<i>myCallback</i>)</code></pre>
 * 
 * @see CallbackManager#registerSessionCallback(SessionCallback)
 * @see CallbackManager#unregisterSessionCallback(SessionCallback)
 */
public interface SessionCallback extends IInterface {
	
	/**
	 * This is called asynchronously to Clients with session event information.
	 * 
	 * @param sessionEvent indicator of the SessionEvent that occurred
	 * @param detailCode this attribute provides additional status during the event 
	 * @param detailText this attribute provides additional message information during the event
	 * @return 'true' if data handled successfully, 'false' otherwise
	 */
	public boolean onSessionEvent(long sessionEvent, long detailCode, String detailText);
	
	
	/**
	 * This is called with the response model received for a request.
	 * 
	 * @param active	the response model
	 * @return 'true' if data handled successfully, 'false' otherwise
	 */
	public boolean onResponse(Named active);
}
