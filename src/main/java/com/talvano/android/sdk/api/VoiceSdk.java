package com.talvano.android.sdk.api;

import android.content.Context;
import android.util.Log;

import com.talvano.android.sdk.internal.callback.CallbackManager;
import com.talvano.android.sdk.internal.model.RequestModel;
import com.talvano.android.sdk.internal.request.StreamRequest;
import com.talvano.android.sdk.internal.voice.RecognitionManager;
import com.talvano.android.sdk.internal.voice.streamer.VbtRecognizer;

/**
 * This class is the entry point of the SDK.<br>
 * It initializes the SDK and creates audio requests.
 * 
 */
public final class VoiceSdk {

	/**
	 * Application context for the SDK.
	 */
	private static Context context = null;
	
	/**
	 * Cleared when the native library fails to load; createAudioRequest then never sets silence
	 * detection on requests.
	 */
	private static boolean silenceDetectionAvailable = true;
	
	/**
	 * Initializes the SDK.<br> 
	 * 
	 * Calling this method more than once is safe, see
	 * {@link #isInitialized() isInitialized} for details.
	 * 
	 * @param applicationContext the application context
	 * @return 'true' always
	 */
	public static boolean initialize(Context applicationContext) {
		// Only the first call with a non-null context does any setup; later calls return true
		// without using the argument. A null argument leaves context null, so the next call runs
		// this block again.
		if(context == null) {
			Log.i("VB::SDK", "Initialize() Version 1.1");
			context = applicationContext;
			// Initialize all objects (singletons)
			CallbackManager.init();
			RecognitionManager.init(applicationContext);
			VbtRecognizer.initialize(applicationContext);
			
			// A missing native library does not stop initialization; it only turns off silence
			// detection.
			try {
				System.loadLibrary("vbtvmp");
			} catch ( UnsatisfiedLinkError e) {
				Log.d("VB::SDK", "VB Native Silence Detection unavailable");
				silenceDetectionAvailable = false;
			}
		}
		return true;
	}
	
	/**
	 * Calling this method releases the SDK singletons and clears the context.
	 * This is intended to support forced re-initialization.
	 * 
	 * @throws IllegalStateException If the class is not initialized
	 * @see RecognitionManager
	 */
	public static void uninitialize() {
		Log.i("VB::SDK", "UNInitialize()");
		// Throws before releasing anything, so calling uninitialize twice fails on the second call
		// instead of releasing twice.
		checkInitialized();
		CallbackManager.shutdown();
		RecognitionManager.release();
		VbtRecognizer.release();
		// Cleared last, which lets a later initialize run the whole setup again.
		context = null;
	}
	
	/**
	 * Use this method to test if this class has been
	 * successfully initialized.<br>
	 * Some methods of this class <b>require</b> that
	 * the initialize operation be called and completed
	 * successfully before they can be called.
	 * Otherwise, they will throw IllegalStateException.
	 * 
	 * @see #initialize(Context)
	 * 
	 * @return 'true' if initialized successfully, 'false' otherwise
	 */
	public static boolean isInitialized() {
		return context != null;
	}
	
	/**
	 * Test if properly initialized.
	 * 
	 * @see #isInitialized()
	 * 
	 * @throws IllegalStateException If the class is not initialized 
	 */
	private static void checkInitialized() {
		if(!isInitialized()) {
			throw new IllegalStateException("VB::SDK- Class not initialized");
		}
	}
	
	/**
	 * Create an audio request for the supplied audio source,
	 * using the default audio format.
	 * 
	 * @param audio	the audio source to use
	 * @param resultType	the results format to use
	 * @return Request	request for the audio source
	 */	
	public static Request createAudioRequest(AudioSource audio, ResultType resultType) {
		// The default format is audio/wav at 16000 Hz with silence detection requested.
		return createAudioRequest(audio, resultType, new AudioFormat());

	}

	/**
	 * Create an audio request for the supplied audio source.
	 * 
	 * @param audio	the audio source to use
	 * @param resultType	the results format to use
	 * @param audioFormat	the audio format to use
	 * @return Request	request for the audio source
	 */	
	public static Request createAudioRequest(AudioSource audio, ResultType resultType,
			AudioFormat audioFormat) {
		// Throws IllegalStateException until initialize has run.
		checkInitialized();
		RequestModel model = new RequestModel();
		model.setContext(audio);
		model.setType("Send Audio");
		
		// Only INTERMEDIATE adds this parameter; the other result types send the encoding alone.
		if (resultType == ResultType.INTERMEDIATE)
			model.getRequestData().getParameters().put("intermediateReturnType", "fullAsrOutput");
			
		// With the default format this is "audio/wav;rate=16000"; the same string is set as the
		// request encoding below.
		model.getRequestData().getParameters().put("encoding", audioFormat.toString());			

		// create a streaming audio request
		StreamRequest request = new StreamRequest(model);
		request.setResultType(resultType);
		// Without the native library the format's silence detection setting is ignored.
		if(silenceDetectionAvailable) {
			request.setSilenceDetection(audioFormat.isEnabled());
		}
		request.setSampleRate(audioFormat.getSampleRate());
		request.setFormat(audioFormat.toString());
		return request;
	}
	
	/**
	 * Register a Session Callback.
	 * 
	 * @param callback	the call back to register
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerSessionCallback(SessionCallback callback) {
		// This and the other register and unregister methods throw IllegalStateException before
		// initialize or after uninitialize, because the callback lists exist only in between.
		return CallbackManager.registerSessionCallback(callback);
	}


	/**
	 * Unregister a Session Callback.
	 * 
	 * @param callback	the call back to unregister
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterSessionCallback(SessionCallback callback) {
		return CallbackManager.unregisterSessionCallback(callback);
	}
	
	/**
	 * Register a Voice Callback.
	 * 
	 * @param callback	the call back to register
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerVoiceCallback(VoiceCallback callback) {
		return CallbackManager.registerVoiceCallback(callback);
	}
	
	/**
	 * Unregister a Voice Callback.
	 * 
	 * @param callback	the call back to unregister
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterVoiceCallback(VoiceCallback callback) {
		return CallbackManager.unregisterVoiceCallback(callback);
	}

	/**
	 * Register an Asr Callback.
	 * 
	 * @param callback	the call back to register
	 * @return boolean true if registered, false if not
	 */
	public static boolean registerAsrCallback(AsrCallback callback) {
		return CallbackManager.registerAsrCallback(callback);
	}

	/**
	 * Unregister an Asr Callback.
	 * 
	 * @param callback	the call back to unregister
	 * @return boolean true if unregistered, false if not
	 */
	public static boolean unregisterAsrCallback(AsrCallback callback) {
		return CallbackManager.unregisterAsrCallback(callback);
	}

	/**
	 * Null before initialize and after uninitialize; Request.start reads it without a check.
	 */
	public static Context getContext() {
		return context;
	}
}
