package com.talvano.android.sdk.api;

import android.os.IInterface;

import org.json.JSONObject;

/**
 * This interface is the contract that you implement to receive callbacks from
 * the SDK related to the ASR module.<br>
 *
 * Once you have an instance of your callback, call
 * <pre><code>CallbackManager.registerAsrCallback(<b>callback</b>)</code></pre>
 * <p>
 * When you want to stop receiving callbacks, call
 * <pre><code>CallbackManager.unregisterAsrCallback(<b>callback</b>)</code></pre>
 *
 * @see CallbackManager#registerAsrCallback(AsrCallback)
 * @see CallbackManager#unregisterAsrCallback(AsrCallback)
 *
 */
public interface AsrCallback extends IInterface {

    /**
     * This is called each time a response is received for the supplied
     * AsrResult
     *
     * @param asr this is the ASR data received
     * @param data this is the JSON data for the ASR data
     * @return 'true' if data handled successfully, 'false' otherwise
     */
    public boolean onAsrData(AsrResult asr, JSONObject data);
}
