package com.talvano.android.sdk.api;

/**
 * An AGENT model received from the cloud.<br>
 *
 * Its data is delivered to the {@link DataCallback DataCallbacks} registered
 * under its {@link Named#getName() name}.
 *
 */
public interface Agent extends Named {

}
