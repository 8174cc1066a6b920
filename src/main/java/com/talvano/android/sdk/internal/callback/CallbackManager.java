package com.talvano.android.sdk.internal.callback;

import android.os.Message;
import android.os.RemoteCallbackList;
import android.util.Log;

import com.talvano.android.sdk.api.Agent;
import com.talvano.android.sdk.api.AsrCallback;
import com.talvano.android.sdk.api.AsrResult;
import com.talvano.android.sdk.api.DataCallback;
import com.talvano.android.sdk.api.Driver;
import com.talvano.android.sdk.api.SessionCallback;
import com.talvano.android.sdk.api.VoiceCallback;
import com.talvano.android.sdk.internal.model.AgentResponse;
import com.talvano.android.sdk.internal.model.AsrResponse;
import com.talvano.android.sdk.internal.model.BaseResponse;
import com.talvano.android.sdk.internal.model.DriverRequest;
import com.talvano.android.sdk.internal.model.ErrorResponse;
import com.talvano.android.sdk.internal.model.ResponseModel;
import com.talvano.android.sdk.internal.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * This class is used for keeping track of Remote Callback Lists that
 * are used during external callbacks.<br>
 * 
 */
public final class CallbackManager {

	/**
	 * Map of Named Callbacks.
	 */
	private static Map<String, RemoteCallbackList<DataCallback>> agentCallbacks = null;

	/**
	 * Remote Callback list for Session Events.
	 */
	private static RemoteCallbackList<SessionCallback> sessionCallbacks;
	
	/**
	 * Remote Callback list for Voice Events.
	 */
	private static RemoteCallbackList<VoiceCallback> voiceCallbacks;

	/**
	 * Remote Callback list for ASR Events.
	 */
	private static RemoteCallbackList<AsrCallback> asrCallbacks;

	/**
	 * This method should be called once on the SDK load.
	 * 
	 * Note: Calling this more than once has no further effect.
	 * @return 'true' if returned callbacks have been successfully initialized, 'false' if not
	 */
	public static boolean init() {
		// agentCallbacks doubles as the ready flag, so all four lists are created together and
		// only once.
		if(agentCallbacks == null) {
			agentCallbacks = new HashMap<String, RemoteCallbackList<DataCallback>>();
			sessionCallbacks = new RemoteCallbackList<SessionCallback>();
			voiceCallbacks = new RemoteCallbackList<VoiceCallback>();
			asrCallbacks = new RemoteCallbackList<AsrCallback>();
		}
		return agentCallbacks != null; 
	}

	/**
	 * This method should be called at SDK unloading.
	 * 
	 * @throws IllegalStateException If the class is not initialized
	 */
	public static void shutdown() {
		// Throws when not initialized, so a second shutdown fails.
		checkReady();
		synchronized (sessionCallbacks) {
			for(String key : agentCallbacks.keySet()) {
				// kill unregisters every callback in each per-name list.
				agentCallbacks.get(key).kill();
			}
			agentCallbacks.clear();
		}
		// Once this is null, isReady is false: broadcast methods return false and register methods
		// throw.
		agentCallbacks = null;
		sessionCallbacks.kill();
		sessionCallbacks = null;
		voiceCallbacks.kill();
		voiceCallbacks = null;
		asrCallbacks.kill();
		asrCallbacks = null;
	}
	/**
	 * Use this method to test if this class has been
	 * successfully initialized.<br>
	 * Some methods of this class <b>require</b> that
	 * the initialize operation be called and completed
	 * successfully before they can be called.
	 * Otherwise, they will throw IllegalStateException.
	 * 
	 * @see #init()
	 * 
	 * @return 'true' if initialized successfully, 'false' otherwise
	 */
	private static boolean isReady() {
		return agentCallbacks != null;
	}
	
	/**
	 * Test if properly initialized.
	 * 
	 * @see #isReady()
	 * 
	 * @throws IllegalStateException If the class is not initialized 
	 */
	private static void checkReady() {
		if(!isReady()) {
			throw new IllegalStateException("VB::SDK::CallbackManager- Class not initialized");
		}
	}
	
	/**
	 * Register a Client Callback for SessionCallbacks.
	 *
	 * @param callback pointer to external implementation of SessionCallback
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerSessionCallback(SessionCallback callback) {
		checkReady();
		return sessionCallbacks.register(callback);
	}
	
	/**
	 * Unregister a Client Callback for SessionCallbacks.
	 * 
	 * @param callback remote callback to be unregistered
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterSessionCallback(SessionCallback callback) {
		checkReady();
		return sessionCallbacks.unregister(callback);
	}
	
	/**
	 * Register a Client Callback for VoiceCallbacks.
	 *
	 * @param callback pointer to external implementation of VoiceCallback
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerVoiceCallback(VoiceCallback callback) {
		checkReady();
		return voiceCallbacks.register(callback);
	}
	
	/**
	 * Unregister a Client Callback for VoiceCallbacks.
	 * 
	 * @param callback remote callback to be unregistered
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterVoiceCallback(VoiceCallback callback) {
		checkReady();
		return voiceCallbacks.unregister(callback);
	}
	/**
	 * Register a Client Callback for AsrCallbacks.
	 *
	 * @param callback pointer to external implementation of AsrCallback
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerAsrCallback(AsrCallback callback) {
		checkReady();
		return asrCallbacks.register(callback);
	}

	/**
	 * Unregister a Client Callback for AsrCallbacks.
	 *
	 * @param callback remote callback to be unregistered
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterAsrCallback(AsrCallback callback) {
		checkReady();
		return asrCallbacks.unregister(callback);
	}

	/**
	 * Broadcasts a response to the Clients.
	 * If the response is <b>not active</b>, then it is dropped.
	 *
	 * @param response the response object
	 * @return boolean true if data was broadcast, false if not
	 */
	public static boolean broadcastResponse(ResponseModel response) {
		boolean result = false;

		if (!isReady()) {
			return result;
		}

		UUID requestId = response.getClientRequestId();
		boolean isActiveRequest = RequestManager.isActive(requestId);

		// A nonzero result code marks an error response.
		boolean hasResultCode = response.getResultCode() != 0L;

		// Delivered when the id matches the active request, or when an error code is present even
		// for an inactive request; anything else is dropped.
		if (isActiveRequest || hasResultCode) {

			Boolean asrResponse = false;
			// An error for an inactive request that carries client info belongs to another client
			// and is dropped. Without client info it is taken as this application's, and the
			// active request is cleared.
			if (!isActiveRequest) {
				// we have a resultCode (Using this as a proxy for an error response) and no requestId.
				if (response.getResponse().hasClientInfo()) {
					return result;
				} else {
					// NO clientInfo...  assume the response belongs to this application.  Mark inactive
					Log.d("VB::SDK::CallbackManager", "Response Error, no requestId");
					RequestManager.removeAll();
				}

			}
			// Once a response is delivered the request is no longer active, so later responses
			// with the same id are dropped unless they carry an error code. A null id leaves the
			// active request in place.
			RequestManager.removeRequest(requestId);

			BaseResponse mbr = null;
			if(hasResultCode) {
				// An error ends the active request and is reported first as a session event, then
				// as onResponse with the ErrorResponse.
				RequestManager.removeAll();
				ErrorResponse errResponse = response.getErrorResponse();
				broadcastSessionEvent(1895825409L, errResponse.getResultCode(), errResponse.getMessage());
				mbr = errResponse;
			} else {
				mbr = response.getResponse();
			}

			asrResponse = response.getAsrResponse() != null;
			// ASR responses skip onResponse and go only to the ASR callbacks below.
			if(!asrResponse) {
				// beginBroadcast and finishBroadcast must pair; each callback's exception is
				// caught inside the loop, so one failing callback neither stops the others nor
				// skips finishBroadcast.
				synchronized (sessionCallbacks) {
					int count = sessionCallbacks.beginBroadcast();
					for (int i = 0; i < count; i++) {
						try {
							sessionCallbacks.getBroadcastItem(i).onResponse(mbr);
						} catch (Exception e) {
							Log.e("VB::SDK::CallbackManager", "Session Callback Failed!", e);
						}
					}
					sessionCallbacks.finishBroadcast();
				}
			}

			// check the resultCode to see if we need to continue
			if (response.getResultCode() == 0L) {

				switch (response.getType()) {
					case AGENT:
						AgentResponse agentResponse = response.getAgentResponse();
						broadcastAgentData(agentResponse, agentResponse.getData());
						break;
					case DRIVER:
						DriverRequest driverResponse = response.getDriverRequest();
						broadcastDriverData(driverResponse, driverResponse.getData());
						break;
					case ASR:
						AsrResponse asrObj = response.getAsrResponse();
						broadcastAsrData(asrObj, asrObj.getData());
						break;
					default:
						Log.e("VB::SDK::CallbackManager", "broadcastResponse() Unknown Model: " + response.getType().toString());
						break;
				}
				// True for every successful response, including an unknown type or a name with no
				// registered callbacks.
				result = true;
			}
		} else {
			Log.d("VB::SDK::CallbackManager", "Response no longer active!");
		}
		return result;
	}

	private static boolean broadcastAgentData(Agent active, JSONObject json) {
		boolean result = false;
		if (!isReady()) {
			return result;
		}
		Log.d("VB::SDK::CallbackManager", "broadcastData(" + active.getName() + ")");
		// Only callbacks registered under exactly this agent name receive the data; with none,
		// nothing is delivered.
		RemoteCallbackList<DataCallback> callbackList = agentCallbacks.get(active.getName());
		if (callbackList == null) {
			return result;
		} else {
			int count = callbackList.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					callbackList.getBroadcastItem(i).onAgentData(active, json);
				} catch (Exception e) {
					Log.e("VB::SDK::CallbackManager", "Agent Callback Failed!", e);
				}
			}
			callbackList.finishBroadcast();
		}
		result = true;
		return result;
	}

	private static boolean broadcastDriverData(Driver active, JSONObject json) {
		boolean result = false;
		if (!isReady()) {
			return result;
		}
		// Drivers are looked up in the same name-keyed map as agents.
		RemoteCallbackList<DataCallback> callbackList = agentCallbacks.get(active.getName());
		if (callbackList == null) {
			return result;
		} else {
			int count = callbackList.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					callbackList.getBroadcastItem(i).onDriverData(active, json);
				} catch (Exception e) {
					Log.e("VB::SDK::CallbackManager", "Driver Callback Failed!", e);
				}
			}
			callbackList.finishBroadcast();
		}
		result = true;
		return result;
	}

	/**
	 * Broadcasts a ASR to the Clients.
	 *
	 * @param response the response object
	 * @return boolean true if data was broadcast, false if not
	 */
	private static boolean broadcastAsrData(AsrResult response, JSONObject json) {
		boolean result = false;

		if (!isReady()) {
			return result;
		}
		int count = asrCallbacks.beginBroadcast();
		for (int i = 0; i < count; i++) {
			try {
				asrCallbacks.getBroadcastItem(i).onAsrData(response, json);
			} catch (Exception e) {
				Log.e("VB::SDK::CallbackManager", "ASR Callback Failed!", e);
			}
		}
		asrCallbacks.finishBroadcast();
		result = true;
		return result;
	}


	/**
	 * Broadcasts a VoiceMessage to the Clients.
	 *
	 * @param msg the Message object
	 * @return boolean true if data was broadcast, false if not
	 */
	public static boolean broadcastVoiceMessage(Message msg) {
		boolean result = false;
		
		if(!isReady()) {
			return result;
		}
		// The lock keeps two voice broadcasts from overlapping, since a RemoteCallbackList allows
		// only one broadcast at a time.
		synchronized (voiceCallbacks) {
			try {
				int count = voiceCallbacks.beginBroadcast();
				for (int i = 0; i < count; i++) {
					try {
						// broadcastToCallback throws when msgType is not a MessageType name;
						// catching it per callback lets the remaining callbacks still receive the
						// message.
						JsonHelper.broadcastToCallback(voiceCallbacks.getBroadcastItem(i), msg);
					} catch (Exception e) {
						Log.e("VB::SDK::CallbackManager", "broadcastVoice Callback Failed!", e);
					}
				}
				result = true;
			} catch(IllegalStateException e) {
				Log.e("VB::SDK::CallbackManager", "broadcastVoice(BAD STATE)" , e);
			} finally {
				voiceCallbacks.finishBroadcast();
			}
		}
		return result;
	} 
	/**
	 * Broadcasts a SessionCallback to the Clients.
	 *
	 * @param sessionEvent the event info to broadcast
	 * @param detailCode this attribute provides additional status during the event
	 * @param detailText this attribute provides additional message information during the event
	 * @return boolean true if data was broadcast, false if not
	 */
	public static boolean broadcastSessionEvent(long sessionEvent, long detailCode, String detailText) {
		boolean result = false;

		if (!isReady()) {
			return result;
		}
		// Returns false only before init or after shutdown; failures inside listeners are logged,
		// not reported to the caller.
		synchronized (sessionCallbacks) {
			int count = sessionCallbacks.beginBroadcast();
			for (int i = 0; i < count; i++) {
				try {
					sessionCallbacks.getBroadcastItem(i).onSessionEvent(sessionEvent, detailCode, detailText);
				} catch (Exception e) {
					Log.e("VB::SDK::CallbackManager", "Session Callback Failed!", e);
				}
			}
			sessionCallbacks.finishBroadcast();
		}
		result = true;
		return result;
	}
}
