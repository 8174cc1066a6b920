/*
 * Wraps a response InputStream so that closing it also notifies a CloseListener, which
 * HttpConnector registers on each stream it returns. Reads, skips, marks and resets are forwarded
 * to the wrapped stream. When no stream was wrapped, it acts as an empty stream: reads return -1,
 * and available and skip return 0.
 */
package com.yahoo.mobile.client.share.http;

import java.io.IOException;
import java.io.InputStream;

/**
 * In general, HttpClient provided streams must be closed to release the connection back to the pool.
 * This wrapper closes the wrapped stream and notifies a {@link CloseListener} when a client has finished using it.
 */
public class ClosingInputStream extends InputStream {

    private InputStream wrapped = null;
    private CloseListener closeListener = null;

    public ClosingInputStream(InputStream is) {
        this.wrapped = is;
    }

    public int available() throws IOException {
        return (this.wrapped == null ? 0 : this.wrapped.available());
    }

    /**
     * Closes the wrapped stream first and only then notifies the listener, so if that close
     * throws, the listener is not told.
     */
    public void close() throws IOException {
        if (this.wrapped != null) {
            this.wrapped.close();
        }

        if (this.closeListener != null) {
            this.closeListener.onClose();
        }
    }

    public void mark(int readlimit) {
        if (this.wrapped != null) {
            this.wrapped.mark(readlimit);
        }
    }

    public boolean markSupported() {
        return false;
    }

    public int read() throws IOException {
        return (this.wrapped == null ? -1 : this.wrapped.read());
    }

    public int read(byte[] buffer) throws IOException {
        return (this.wrapped == null ? -1 : this.wrapped.read(buffer, 0, buffer.length));
    }

    public int read(byte buffer[], int byteOffset, int byteCount) throws IOException {
        return (this.wrapped == null ? -1 : this.wrapped.read(buffer, byteOffset, byteCount));
    }

    public void reset() throws IOException {
        if (this.wrapped != null) {
            this.wrapped.reset();
        }
    }

    public long skip(long byteCount) throws IOException {
        return (this.wrapped == null ? 0 : this.wrapped.skip(byteCount));
    }

    /**
     * Package-private, so only code in this package, such as HttpConnector, can attach itself as
     * the listener.
     */
    void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }
}
