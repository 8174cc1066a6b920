package com.talvano.android.sdk.api;

/**
 * An error answer from the cloud, with the result code and message that the response carries.
 */
public interface ErrorResult {
}
