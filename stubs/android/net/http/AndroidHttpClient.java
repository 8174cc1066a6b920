/*
 * Stand-in for android.net.http.AndroidHttpClient of Android's org.apache.http.legacy library,
 * which the API 35 platform jar no longer holds: only the two gzip helpers YHttpHandler calls.
 */
package android.net.http;

import org.apache.http.HttpEntity;
import org.apache.http.HttpRequest;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

public final class AndroidHttpClient {

    private AndroidHttpClient() {
    }

    /** Asks the server for a gzip-encoded body. */
    public static void modifyRequestToAcceptGzipResponse(HttpRequest request) {
        request.addHeader("Accept-Encoding", "gzip");
    }

    /** The entity's content, ungzipped when its Content-Encoding is gzip. */
    public static InputStream getUngzippedContent(HttpEntity entity) throws IOException {
        InputStream in = entity.getContent();
        if (in != null && entity.getContentEncoding() != null
                && entity.getContentEncoding().getValue().contains("gzip")) {
            return new GZIPInputStream(in);
        }
        return in;
    }
}
