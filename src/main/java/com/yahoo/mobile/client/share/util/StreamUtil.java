package com.yahoo.mobile.client.share.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A utility for working with {@link InputStream}s and  {@link OutputStream}s that
 * duplicates much of what you might find in the Apache {@code commons-io} project's
 * IOUtils.
 */
public final class StreamUtil {

    /**
     * Copies all of the data (in bytes) from the given input stream to the given
     * output stream. Incoming streams/files should not be large enough to affect this
     * synchronous operation.
     *
     * @param in The input stream (must not be null)
     * @param out The output stream (must not be null)
     * @param autoClose When true, this method will close input and output streams
     * @throws IOException If an IO error occurs.
     */
    public static final void copy(InputStream in, OutputStream out, boolean autoClose)
            throws IOException {
        try {
            // Try to gauge the available bytes, but if that's not possible (if
            // the value is crazy) then just fall back on a 4k intermediate buffer.
            int bufferSize = in.available();
            // available() is only a hint. Anything up to 128 or from 4096 up becomes 4096. For
            // example, 1000 gives a 1000-byte buffer, and 0 gives 4096.
            if (bufferSize <= 128 || bufferSize >= 1024 * 4) {
                bufferSize = 1024 * 4;
            }
            // Stack buffer
            byte[] buf = new byte[bufferSize];
            int len = 0;
            while ( (len = in.read(buf)) > 0 ) {
                out.write(buf, 0, len);
            }
            out.flush();
        } finally {
            // Closing happens even when the copy throws. Close errors are swallowed so they never
            // hide the copy's own exception.
            if (autoClose) {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignore) {
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }
    }
}
