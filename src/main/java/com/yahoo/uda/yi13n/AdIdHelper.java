package com.yahoo.uda.yi13n;

import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

// helper class to fetch advertising id using Google Play
public class AdIdHelper {
	
	// connect to google play and fetch the ad id
	private static void connectGooglePlay() {
		// Fetches only when the check returns 0. Any exception clears the cached client, id and
		// flag.
		YI13NClient config = YI13NClient.getInstance();
		try {			
			if (com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(config.context) == 0) {
				fetchAdId();
				
			} else {
				if (config.isDevMode()) {
					Logger.log("Google Play: failed to connect to Google Play");
				}
			}
		} catch (Exception e) {
			// catch and silently ignore all play services exceptions
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: initGPAdClient causes Exception " + e.getMessage());
			}
		}
	}
	
    /**
     * Check whether Google Play services is available.
     *
     * @return true if Google Play services is available, otherwise false
     */
    protected static boolean isGooglePlayAvailable() {
    	final YI13NClient config = YI13NClient.getInstance();
        final boolean isDevMode = config.isDevMode();

        try {
            // Check that Google Play services is available
            final int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(config.context);
            // If Google Play services is available
            if (0 == resultCode) {
                // In debug mode, log the status
                if (isDevMode) {
                    Logger.log("Google Play: Google Play service is available");
                }
                return true;
            } else {
                // In debug mode, log the status
                if (isDevMode) {
                	// Nonzero codes only change the log text; every one of them returns false.
                	if (1 == resultCode) {
                		Logger.log("Google Play Error: Google Play service is missing");
                	}
                	else if (2 == resultCode) {
                		Logger.log("Google Play Error: Google Play service needs to be updated");
                	}
                	else if (3 == resultCode) {
                		Logger.log("Google Play Error: Google Play service is disabled");
                	}
                	else if (9 == resultCode) {
                		Logger.log("Google Play Error: Google Play service is invalid");
                	}
                	else if (7 == resultCode) {
                		Logger.log("Google Play Error: Google Play service encounters network error");
                	}
                	else if (8 == resultCode) {
                		Logger.log("Google Play Error: Google Play service encounters internal error");
                	}
                	else {
                		Logger.log("Google Play Error: Google Play service encounters unknown error");
                	}                    
                }
                return false;
            }
        } catch (Exception e) {
            // catch and silently ignore all exceptions
            if (isDevMode) {
                Logger.log("Google Play Error: servicesConnected causes Exception " + e.getMessage());
            }
            return false;
        }
    }
    
	// invoke Google Play's API to fetch advertiser id
	protected static void fetchAdId() {
		YI13NClient config = YI13NClient.getInstance();
		// Any failure resets the client, id and flag, so the next fetchAdIdBlocking connects again
		// instead of refreshing.
		try {
			// Java monitors are reentrant, so this also runs when called from fetchAdIdBlocking
			// while it already holds lock.
			synchronized (lock) {
				adClient = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(config.context);
				if (adClient != null) {
					adId = adClient.getId(); // fetch ad id
					limitAdTracking = adClient.isLimitAdTrackingEnabled();
				}
			}
			if (config.isDevMode()) {
				Logger.log("Google Play: successfully connected to Google Play");
			}
		} catch (SecurityException se) {
			// catch and silently ignore security exception
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: SecurityException " + se.getMessage());
			}
		} catch (IllegalStateException is)
		{
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: IllegalStateException " + is.getMessage());
			}
		} catch (IOException ie)
		{
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: IOException " + ie.getMessage());
			}
		} catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException ee) {
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: GPServicesNotAvailableException " + ee.getMessage());
			}
		} catch (com.google.android.gms.common.GooglePlayServicesRepairableException ef) {
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: GPServicesRepairableException " + ef.getMessage());
			}
		} catch (Exception uke) {
			resetAdClient();
			if (config.isDevMode()) {
				Logger.log("Google Play: UnknownException " + uke.getMessage());
			}
		} 
	}
	
	// return the cached ad id, or an empty string
	public static String getAdId() {
		// Never returns null; a missing id comes back as "".
		if (adId != null && adId.length() > 0) {
			return adId;
		} else {
			return "";
		}
	}
	
	public static void requestAdId(AdIdListener callback) {
		// when called from the main thread, the fetch and the onAdId callback
		// run on a background executor thread
		if (Looper.myLooper() == Looper.getMainLooper()) {
			try {
				executor.execute(new AdIdCallbackTask(callback));
			} catch (RejectedExecutionException e) {
				// If the executor refuses the task, the callback gets the cached adId at once,
				// possibly "", without a new fetch.
				if (callback != null) {
					callback.onAdId(adId);
				}
				if (YI13NClient.getInstance().isDevMode()) {
					Logger.log("Google Play: RejectedExecutionException " + e.getMessage());
				}
			}
		} else {	// not main thread, just perform the blocking fetch
			// Blocks the calling thread until the fetch finishes, and the callback runs on that
			// thread.
			if (callback != null) {
				callback.onAdId(fetchAdIdBlocking());
			}
		}
	}
	
	/**
	 * Holds lock across the whole connect or refresh, so concurrent callers wait their turn and
	 * each reads the latest result. Returns "" rather than null when there is no client or no id.
	 */
	static String fetchAdIdBlocking() {
		String result = "";		
		// use a synchronized block to force all threads to wait till client is connected
		synchronized (lock) {
			// if a client hasn't been initialized at all, do it now
			if (adClient == null) {
				connectGooglePlay();
			} else {
				// refresh the ad id
				fetchAdId();
			}
			
			// adClient may have been reset to null by a failure inside the call above.
			if (adClient != null) {
				result = adClient.getId();
				if(null == result) {
					result = "";
				}
			}
			
			// Caches only non-empty results; anything else clears the cached id to "".
			if (result != null && result.length() > 0) {
				adId = result;
			}
			else {
				adId = "";
			}
			
			return result;
		}			
	}
	
    /**
     * Determine whether the user has opted out of ad tracking. The ad tracking
     * flag is retrieved by the same call as the ad id. isLimitAdTracking means
     * the user wants to limit their ad tracking (OPT_OUT).
     * 
     * @return isLimitAdTracking occurs when true.            
     */	
    public static boolean isLimitAdTracking() {
        return limitAdTracking;
    }
	
	/**
	 * Shares lock with fetchAdIdBlocking and may run while it holds that lock, which reentrancy
	 * allows.
	 */
	private static void resetAdClient() {
		synchronized (lock) {
			adClient = null;
			adId = "";
			limitAdTracking = false;
		}
	}
	
	private volatile static com.google.android.gms.ads.identifier.AdvertisingIdClient.Info adClient = null;
	private volatile static String adId = "";
	private volatile static boolean limitAdTracking = false;
	private static Object lock = new Object();
	/**
	 * A single worker thread, so main-thread requests run one at a time in submission order.
	 */
	private static ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory("YI13NAdIdRetrivalThread-"));
}
