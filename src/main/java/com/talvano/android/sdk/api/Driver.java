package com.talvano.android.sdk.api;

/**
 * A DRIVER model received from the cloud.<br>
 *
 * Its data is delivered to the {@link DataCallback DataCallbacks} registered
 * under its {@link Named#getName() name}.
 *
 */
public interface Driver extends Named {

}
