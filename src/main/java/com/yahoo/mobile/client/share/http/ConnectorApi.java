package com.yahoo.mobile.client.share.http;

import org.apache.http.Header;

/**
 * Methods declare no checked exceptions, yet HttpConnector throws IOException and NetworkException
 * through them. Callers must catch Exception, because catching IOException alone does not compile.
 * Returned streams must be closed to release the connection.
 */
public interface ConnectorApi {

    /**
     * Determines if the client should log out information about the message failure if it occurs.
     * 
     * @param logIt true if we want to log it, false if not.
     */
    public void setLogErrorBodies(boolean logIt);

    /**
     * Returns the instance of the header after executing a connection. Developers should usually not be using this
     * method, this is something they should only use for debugging and only from the the thread from which they called
     * post/get... after that a different thread may replace this value unpredictably.
     * 
     * @param name The name of the header
     * @return The header or null if we can't get it.
     * @deprecated Using this method may be confusing, and is not thread safe.
     */
    @Deprecated
    public Header getHeader(String name);

    /**
     * Returns the input stream associated with an HttpGet request. Use the query string to pass variables in.
     * 
     * @param url The fully qualified URL
     * @param headers Any headers we wish to embed inside
     * @return The response stream.
     */
    public ClosingInputStream get(String url, String[] headers);

    /**
     * Returns the input stream associated with an HttpPost request. Use the data to pass variables in.
     * 
     * @param url The fully qualified URL
     * @param headers The headers we wish to embed
     * @param contentType The content type of the object
     * @param data The binary data we wish to POST.
     * @return The response stream.
     */
    public ClosingInputStream post(String url, String[] headers, String contentType, byte[] data);
}
