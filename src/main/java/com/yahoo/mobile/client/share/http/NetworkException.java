package com.yahoo.mobile.client.share.http;

import java.io.IOException;

/**
 * A network-related exception from the {@link ConnectorApi} class whose related information may be a little more useful
 * than a simple exception or {@link IOException}.
 *
 */
public class NetworkException extends IOException {

    /**
     * The response body.
     */
    private String body;

    /**
     * The content type of the response body.
     */
    private String contentType;

    /**
     * The HTTP status code.
     */
    private int httpStatus;
    /**
     * The error code: 1 or 2 when no network is available (2 when airplane mode is on), 4000 certificate host name
     * mismatch, 4001 generic SSL error, 4002 unverified peer, 4003 routing error.
     */
    private int errorCode;

    /**
     * Creates a network exception specifying the HTTP status code, message, and response body.
     *
     * @param httpStatus The HTTP status code reported when the network exception occurred.
     * @param msg The message specifying the network error.
     * @param errBody The response body associated with the HTTP status code.
     */
    public NetworkException(int httpStatus, String msg, String errBody) {
        // errorCode stays 0 here, and 0 is none of the documented codes.
        super(msg);
        this.body = errBody;
        this.httpStatus = httpStatus;
    }


    /**
     * @param httpStatus status code of the request
     * @param errorMessage additonal info on the error
     * @param errorCode error Code
     */
    public NetworkException(int httpStatus, String errorMessage, int errorCode) {
        // body and contentType stay null with this constructor.
        super(errorMessage);
        this.errorCode = errorCode;
        this.httpStatus = httpStatus;

    }

    /**
     * Creates a network exception specifying the HTTP status code, message, content type and response body.
     *
     * @param httpStatus The HTTP status code reported when the network exception occurred.
     * @param msg The message specifying the network error.
     * @param contType The content type of the response body.
     * @param errBody The response body associated with the HTTP status code.
     */
    public NetworkException(int httpStatus, String msg, String contType, String errBody) {
        super(msg);
        this.body = errBody;
        this.httpStatus = httpStatus;
        this.contentType = contType;
    }

    /**
     * Gets the HTTP status code associated with this network exception.
     *
     * @return The HTTP status code for this exception.
     */
    public final int getStatusCode() {
        // This is not always an HTTP status. HttpConnector passes 4001, 4002 or 123457 when no
        // response status was read.
        return (this.httpStatus);
    }

    /**
     * Gets the error code associated with this network exception
     *
     * @return The error code for this exception.
     */
    public final int getErrorCode() {
        return (this.errorCode);

    }

    /**
     * Return a description string of the message and HTTP status code.
     *
     * @return The message, if any, followed by a newline, then the HTTP status code.
     */
    @Override
    public final String toString() {
        // Body, content type and error code are left out. Example: message "Timeout" with status
        // 500 gives "Timeout\n500", and a null message gives "500".
        String msg = this.getMessage();

        // Calculate the length of the buffer.
        int bufLen = 4; // 4 for httpStatus (int)
        if (msg != null) {
            bufLen += msg.length() + 1; // 1 for newline char (\n)
        }

        // Build the buffer.
        StringBuffer buf = new StringBuffer(bufLen);
        if (msg != null) {
            buf.append(msg);
            buf.append('\n');
        }
        buf.append(this.httpStatus);

        return (buf.toString());
    }


}
