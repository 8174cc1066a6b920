/*
 * Runs the network half of an ad request on its own thread. It asks the request for a dispatcher,
 * takes the Volley request that dispatcher builds and adds it to the manager's request queue. Any
 * exception along the way becomes an AdError with code 106014 and the exception message. That
 * error is delivered through the request's onResultAvailable, tagged with the request's id.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.yahoo.mobile.client.share.android.ads.core.AdError;
import com.yahoo.mobile.client.share.android.ads.core.AdResult;
import com.yahoo.mobile.client.share.android.ads.core.Logger;

public class RequestThread extends Thread {
	private AdRequest request;
	
	public RequestThread(AdRequest request) {
		this.request = request;
	}
	
	
	@Override
	public void run() {
		// Read before the try, so a failure while fetching the logger is not turned into an error
		// result.
		Logger logger = request.getManager().getLogger();

		try {
			logger.logInfo("ymadv2-DRDT", "[" + android.os.Process.myTid() + "][run] run started");

			RequestQueue requestQueue = request.getManager().getRequestQueue();  
    		
			com.yahoo.mobile.client.share.android.ads.core.AdRequest aarequest = request.createDispatcher();

			JsonObjectRequest volleyRequest = aarequest.getVolleyRequest();
			
			// A null Volley request is not queued, and in that case no result is posted from here.
			if( volleyRequest != null ) {
				requestQueue.add(volleyRequest);
			}
			
		} catch (RuntimeException re) {
			AdError err = new AdError(
				106014, 
				"An unknown error has occurred: " + re.getMessage());
			AdResult result = new AdResult(err, null, request.getRequestId());
			     
			request.onResultAvailable(result);
			
		} catch (Exception e) {
			
			AdError err = new AdError(
				106014, 
				"An unknown error has occurred: " + e.getMessage());
			AdResult result = new AdResult(err, null, request.getRequestId());
			
			request.onResultAvailable(result);
			
		} finally{
		   
		}

	}
		
}
