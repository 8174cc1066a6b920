package com.yahoo.mobile.client.share.android.graph;

/**
 * The outcome of a request: its status (an HTTP status, or -1 when nothing came back), a message
 * and the data that came back.
 */
public class ApiResult {

    private final int status;
    private final String message;
    private final Object data;

    public ApiResult(int status, String message, Object data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResult[" + status + ", " + message + ", " + data + "]";
    }
}
