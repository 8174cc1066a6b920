package com.yahoo.mobile.client.share.account;

import java.util.Map;

/**
 * Base interface for when response results are available.
 */
public interface ResponseListener {

    /**
     * Called if a bundle of data is present containing an error and headers.
     * 
     * @param errorCode the code of the error.
     * @param errorDes the description of the error.
     * @param headers the headers set from a response.
     */
    public void onErrorWithData(final int errorCode, final String errorDes, Map<String, String> headers);

    /**
     * Called if a bundle of data is present containing a successful response and headers.
     * 
     * @param rspStr String representation of the response.
     * @param headers the headers set from a response.
     */
    public void onSuccessWithData(final String rspStr, Map<String, String> headers);

}
