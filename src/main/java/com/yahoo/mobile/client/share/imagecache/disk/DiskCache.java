package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.IOException;

/**
 * A store of entries on disk, each a fixed number of values, read as snapshots and written through
 * editors.
 */
public interface DiskCache {

    /**
     * @return a snapshot of the entry, or null if it is missing or being created.
     */
    Snapshot get(String key) throws IOException;

    /**
     * @return an editor for the entry, or null if another edit of it is in progress.
     */
    DiskCacheEditor edit(String key) throws IOException;

    /**
     * @return true if an entry was removed.
     */
    boolean remove(String key) throws IOException;
}
