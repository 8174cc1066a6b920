package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Writes the values of one entry into temporary files; commit makes them the entry's values.
 */
public final class DiskCacheEditor {

    final CacheEntry entry;
    /** Set when a write to one of the value streams failed. */
    boolean hasErrors;

    DiskCacheEditor(CacheEntry entry) {
        this.entry = entry;
    }

    /**
     * @return a stream that replaces the value at index; write errors only set hasErrors.
     */
    public OutputStream newOutputStream(int index) throws IOException {
        synchronized (entry.cache) {
            if (entry.currentEditor != this) {
                throw new IllegalStateException("edit is over");
            }
            try {
                return new FaultTolerantOutputStream(this, new FileOutputStream(entry.dirtyFile(index)));
            } catch (FileNotFoundException e) {
                entry.cache.directory.mkdirs();
                return new FaultTolerantOutputStream(this, new FileOutputStream(entry.dirtyFile(index)));
            }
        }
    }

    /** Sets the value at index to the text. */
    public void set(int index, String value) throws IOException {
        Writer writer = new OutputStreamWriter(newOutputStream(index), "UTF-8");
        try {
            writer.write(value);
        } finally {
            DiskLruCache.closeQuietly(writer);
        }
    }

    /** Publishes the values, or drops the entry if a write failed. */
    public void commit() throws IOException {
        if (hasErrors) {
            entry.cache.completeEdit(this, false);
            entry.cache.remove(entry.key.toString());
        } else {
            entry.cache.completeEdit(this, true);
        }
    }

    /** Drops the values written in this edit and the entry, so the key can be loaded again. */
    public void abort() throws IOException {
        entry.cache.completeEdit(this, false);
        entry.cache.remove(entry.key.toString());
    }
}
