/*
 * Receives the parsed Tagged result. ParseTask calls it on the main thread after parsing.
 */
package com.yahoo.doubleplay.io.response;

import com.yahoo.doubleplay.model.Tagged;

public interface SuccessCallback {
    public void onSuccess(Tagged tagged);
}
