package com.yahoo.mobile.client.share.imagecache.disk;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A bounded disk cache of entries made of valueCount files ("key.0", "key.1", ...). Entries are
 * kept in least-recently-used order; when the files outgrow maxSize the oldest entries go. A
 * "version" file holds the app version and value count: a different one empties the folder.
 */
public final class DiskLruCache implements DiskCache {

    final File directory;
    final int valueCount;
    private final long maxSize;
    private long size;
    private long nextSequenceNumber;
    private final LinkedHashMap<String, CacheEntry> entries = new LinkedHashMap<String, CacheEntry>(0, 0.75f, true);

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0 || valueCount <= 0) {
            throw new IllegalArgumentException("maxSize and valueCount must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        String version = appVersion + "," + valueCount;
        File versionFile = new File(directory, "version");
        if (!versionFile.exists() || !version.equals(readStreamAsString(new FileInputStream(versionFile)))) {
            for (File file : listFiles(directory)) {
                file.delete();
            }
            FileWriter writer = new FileWriter(versionFile);
            writer.write(version);
            writer.close();
        }
        cache.readEntries();
        return cache;
    }

    private static File[] listFiles(File directory) {
        File[] files = directory.listFiles();
        return files == null ? new File[0] : files;
    }

    /** Loads the complete entries on disk, oldest first, and drops the unfinished files. */
    private void readEntries() throws IOException {
        List<File> firstValues = new ArrayList<File>();
        for (File file : listFiles(directory)) {
            if (file.getName().endsWith(".tmp")) {
                file.delete();
            } else if (file.getName().endsWith(".0")) {
                firstValues.add(file);
            }
        }
        File[] sorted = firstValues.toArray(new File[firstValues.size()]);
        Arrays.sort(sorted, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File file : sorted) {
            String name = file.getName();
            CacheEntry entry;
            try {
                entry = new CacheEntry(this, new CacheKey(name.substring(0, name.length() - 2)));
            } catch (IllegalArgumentException e) {
                continue;
            }
            boolean complete = true;
            for (int i = 0; i < valueCount; i++) {
                File value = entry.cleanFile(i);
                complete &= value.exists();
                entry.lengths[i] = value.length();
            }
            if (complete) {
                entry.readable = true;
                entries.put(entry.key.toString(), entry);
                for (long length : entry.lengths) {
                    size += length;
                }
            }
        }
        trimToSize();
    }

    @Override
    public synchronized Snapshot get(String key) throws IOException {
        CacheEntry entry = entries.get(new CacheKey(key).toString());
        if (entry == null || !entry.readable) {
            return null;
        }
        InputStream[] streams = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                streams[i] = new FileInputStream(entry.cleanFile(i));
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : streams) {
                closeQuietly(in);
            }
            return null;
        }
        return new Snapshot(this, key, entry.sequenceNumber, streams);
    }

    @Override
    public synchronized DiskCacheEditor edit(String key) throws IOException {
        CacheKey cacheKey = new CacheKey(key);
        CacheEntry entry = entries.get(key);
        if (entry == null) {
            entry = new CacheEntry(this, cacheKey);
            entries.put(key, entry);
        } else if (entry.currentEditor != null) {
            return null;
        }
        DiskCacheEditor editor = new DiskCacheEditor(entry);
        entry.currentEditor = editor;
        return editor;
    }

    /**
     * Ends an edit: on success each written value replaces the old one; values not written keep
     * theirs. A new entry becomes readable only when every value was written.
     */
    synchronized void completeEdit(DiskCacheEditor editor, boolean success) throws IOException {
        CacheEntry entry = editor.entry;
        if (entry.currentEditor != editor) {
            throw new IllegalStateException("edit is over");
        }
        entry.currentEditor = null;
        boolean complete = success;
        for (int i = 0; i < valueCount; i++) {
            File dirty = entry.dirtyFile(i);
            if (success && dirty.exists()) {
                File clean = entry.cleanFile(i);
                clean.delete();
                if (!dirty.renameTo(clean)) {
                    throw new IOException("Cannot rename " + dirty);
                }
                size += clean.length() - entry.lengths[i];
                entry.lengths[i] = clean.length();
            } else {
                dirty.delete();
                complete &= entry.readable;
            }
        }
        if (complete) {
            entry.readable = true;
            entry.sequenceNumber = nextSequenceNumber++;
        } else if (!entry.readable) {
            entries.remove(entry.key.toString());
        }
        trimToSize();
    }

    @Override
    public synchronized boolean remove(String key) throws IOException {
        CacheEntry entry = entries.get(new CacheKey(key).toString());
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.cleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("Cannot delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        entries.remove(key);
        return true;
    }

    private void trimToSize() throws IOException {
        Iterator<Map.Entry<String, CacheEntry>> it = new ArrayList<Map.Entry<String, CacheEntry>>(entries.entrySet()).iterator();
        while (size > maxSize && it.hasNext()) {
            remove(it.next().getKey());
        }
    }

    public static String readStreamAsString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
