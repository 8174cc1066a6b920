/*
 * Holds the state of one disk cache entry: one recorded length per value slot, sized by the
 * cache's valueCount, plus readable, editor and sequence fields, and the file names used for each
 * slot.
 */
package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/** An entry of the disk cache. */
final class CacheEntry {
    final DiskLruCache cache;
    final CacheKey key;

    /** Lengths of this entry's files. */
    final long[] lengths;

    boolean readable;

    DiskCacheEditor currentEditor;

    long sequenceNumber;

    CacheEntry(DiskLruCache cache, CacheKey key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[cache.valueCount];
    }

    /**
     * Copies the lengths only when there is exactly one per value slot; any other count throws an
     * IOException listing them, leaving lengths unchanged.
     */
    private void setLengths(long[] strings) throws IOException {
        if (strings.length != cache.valueCount) {
            throw invalidLengthError(strings);
        }

        for (int i = 0; i < strings.length; i++) {
            lengths[i] = strings[i];
        }
    }

    private IOException invalidLengthError(long[] strings) throws IOException {
        throw new IOException("unexpected journal line: " + Arrays.toString(strings));
    }

    /**
     * The committed file for slot i is the key plus "." and i in the cache directory, so slot 0 is
     * "<key>.0"; dirtyFile adds ".tmp" for the copy being written.
     */
    public File cleanFile(int i) {
        return new File(cache.directory, key.toString() + "." + i);
    }

    public File dirtyFile(int i) {
        return new File(cache.directory, key.toString() + "." + i + ".tmp");
    }
}
