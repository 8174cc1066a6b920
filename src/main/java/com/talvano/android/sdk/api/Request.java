package com.talvano.android.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.talvano.android.sdk.internal.callback.CallbackManager;
import com.talvano.android.sdk.internal.callback.RequestManager;
import com.talvano.android.sdk.internal.model.RequestModel;
import com.talvano.android.sdk.internal.request.StreamRequest;

import java.security.InvalidParameterException;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a single request
 * 
 */
public abstract class Request {
	
	/**
	 * Unique ID for this Request.
	 */
	private UUID requestId;
	
	/**
	 * Model for this Request
	 */
	private RequestModel model;
	
	/**
	 * Base constructor for a Request.
	 * 
	 * @param model	the model for the request.
	 */
	protected Request(RequestModel model) {
		// requestId stays null until start finds a network, so cancel before a successful start
		// removes no active request.
		this.model = model;
	}
	
	/**
	 * This operator packages up the Request with the supplied options
	 * as JSON.
	 * 
	 * @return the JSON representation of this Request
	 * @throws InvalidParameterException if 'options' is 'null'
	 * @see RequestOptions
	 */
	public JSONObject toJson(RequestOptions options) {
		// Checked before the model is changed, so a null argument leaves the model untouched.
		if(options == null) {
			throw new InvalidParameterException("Invalid RequestOptions");
		}
		
		// The options are written into the model first, so the JSON always reflects the options of
		// the latest call.
		model.setRequest(options);
		
		try {
			// wrap the request model under the "request" key
			JSONObject json = new JSONObject();
			// Output shape is {"request": <model JSON>}.
			json.put("request", model.toJson());
			return json;
			
		} catch (JSONException e) {
			// this should not be possible
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * This method will start the request.
	 * <p>
	 * It will register itself as an active request, and then
	 * hand over to the subclass to handle the actual starting of the request.
	 * 
	 * @param request the request options to use
	 * @return boolean true if connected, false otherwise
	 */
	public boolean start(RequestOptions request) {
		// Needs VoiceSdk initialized; otherwise getContext returns null and this line throws
		// NullPointerException.
		ConnectivityManager cm = (ConnectivityManager)VoiceSdk.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		 
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// A connecting network counts as available, so the request may start before the link is
		// fully up.
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {

			// A new id for every start. Registering it replaces any earlier active request, whose
			// later responses are then dropped unless they carry an error code.
			requestId = UUID.randomUUID();
			request.getClient().setClientRequestId(requestId);
			RequestManager.addRequest(requestId);
			return execute(request);
		} else {
			// No Network - broadcast an onSessionEvent
			CallbackManager.broadcastSessionEvent(1879048196L, 1L, "Network Unavailable");
			return false;
		}
	}
	    
	/**
	 * This method will execute the request.
	 * It is the concrete part of the 
	 * template on this class and is implemented by subclasses.
	 * 
	 *  @param request request options to be used
	 *  @return boolean true if started, false otherwise
	 */
	protected abstract boolean execute(RequestOptions request);
	
	/**
	 * Cancel this request and remove it from the active requests.
	 */
	public void cancel() {
		// The id is removed before the subclass cancels, so responses arriving meanwhile are
		// already treated as inactive. A null id from a request that never started is ignored.
		RequestManager.removeRequest(requestId);
		cancelInternal();
	}
	
	public void dispose() {
	    // Only StreamRequest instances do anything here.
	    if (this instanceof StreamRequest) {
	    	((StreamRequest) this).dispose();
	    }
	}
	
	/**
	 * This method cancels executing request.
	 * It is the concrete part of the 
	 * template on this class and is implemented by subclasses.
	 */
	protected abstract void cancelInternal();

}
