package com.talvano.android.sdk.api;

import android.os.IInterface;
import android.os.Message;

/**
 * This interface is the contract that you implement to receive callbacks from
 * the SDK related to the Voice indicators.<br>
 * 
 * To receive Voice Data and Events, call:
 * <pre><code>VoiceSdk.registerVoiceCallback(<i>myCallback</i>)</code></pre>
 *
 * When you want to stop receiving callbacks, call
 * <pre><code>VoiceSdk.unregisterVoiceCallback(<i>myCallback</i>)</code></pre>
 * 
 * @see VoiceSdk#registerVoiceCallback(VoiceCallback)
 * @see VoiceSdk#unregisterVoiceCallback(VoiceCallback)
 */
public interface VoiceCallback extends IInterface {
	
	/**
	 * This is called asynchronously to Clients with interpreted voice status levels.
	 * 
	 * @param eventCode indicator of the type of voice message that occurred
	 * @param msg this attribute provides additional status during the event 
	 * @return 'true' if data handled successfully, 'false' otherwise
	 */
	public boolean onVoiceMessage(MessageType eventCode, Message msg);
}
