/*
 * Volley error that keeps the raw network response and returns the error text from the JSON error
 * field as its message.
 */
package com.yahoo.mobile.client.android.yvideosdk.data;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

class ApiError extends VolleyError {

    private final String message;

    public ApiError(NetworkResponse response, String message) {
        super(response);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
