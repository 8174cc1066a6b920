package com.talvano.android.sdk.api;

import android.os.IInterface;

import org.json.JSONObject;

/**
 * This interface is the contract that you implement to receive callbacks from
 * the SDK related to responses from the Cloud.<br>
 *
 * Data callbacks are looked up by the {@link Named#getName() name} of the
 * {@link Agent} or {@link Driver} that was received.
 * 
 * @see Agent
 * @see Driver
 * 
 */
public interface DataCallback extends IInterface {

	/**
	 * This is called each time a response is received for the supplied
	 * Agent
	 * 
	 * @param agent this is the AGENT model data received 
	 * @param data this is the JSON data for the AGENT model
	 * @return 'true' if data handled successfully, 'false' otherwise
	 */
	public boolean onAgentData(Agent agent, JSONObject data);

	/**
	 * This is called each time a response is received for the supplied
	 * Driver
	 * @param driver this is the DRIVER model data received
	 * @param data this is the JSON data for the DRIVER model
	 * @return 'true' if data handled successfully, 'false' otherwise
	 */
	public boolean onDriverData(Driver driver, JSONObject data);
}
