package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** A snapshot of the values for an entry. */
public final class Snapshot implements Closeable {
    final DiskLruCache cache;
    private final String key;
    private final long sequenceNumber;
    private final InputStream[] inputStreams;

    Snapshot(DiskLruCache cache, String key, long sequenceNumber, InputStream[] inputStreams) {
        this.cache = cache;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.inputStreams = inputStreams;
    }

    /**
     * Returns the stream with the value for {@code index}.
     */
    public InputStream getInputStream(int index) {
        return inputStreams[index];
    }

    /**
     * Returns the string value for {@code index}.
     */
    public String getString(int index) throws IOException {
        return DiskLruCache.readStreamAsString(getInputStream(index));
    }

    /**
     * Every stream is handed to closeQuietly in turn.
     */
    @Override public void close() {
        for (InputStream in : inputStreams) {
            DiskLruCache.closeQuietly(in);
        }
    }

    /**
     * Closes every stream of this snapshot except {@code activeStream}.
     */
    public void closeAllExcept(InputStream activeStream) {
        for (InputStream in : inputStreams) {
            if(in != activeStream) {
                DiskLruCache.closeQuietly(in);
            }
        }
    }
}
