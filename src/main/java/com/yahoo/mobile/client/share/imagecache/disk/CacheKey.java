package com.yahoo.mobile.client.share.imagecache.disk;

import java.util.regex.Pattern;

/**
 * A disk cache key, which also names the entry's files: 1 to 120 characters of [A-Za-z0-9_-].
 */
final class CacheKey {

    private static final Pattern VALID = Pattern.compile("[A-Za-z0-9_-]{1,120}");

    private final String key;

    CacheKey(String key) {
        if (key == null || !VALID.matcher(key).matches()) {
            throw new IllegalArgumentException("invalid cache key: \"" + key + "\"");
        }
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
