/*
 * Immutable domain/key pair identifying one configuration property, used as a hash key in variants
 * and the registry. Both parts must be non-null, and equality, hashing and the "domain:key" text
 * all use both.
 */
package com.yahoo.android.yconfig.internal;

import android.text.TextUtils;

public class PropertyKey {
    public final String domain;
    public final String key;

    /**
     * Splits on the first colon: "ui:color" gives domain "ui" and key "color". Only a colon after
     * position 0 yields a domain; otherwise domain is null and the constructor throws. Null or
     * empty input throws IllegalArgumentException.
     */
    public static final PropertyKey parse(String prop) {
        if (TextUtils.isEmpty(prop)) {
            throw new IllegalArgumentException("Invalid property: " + prop);
        }

        int posColon = prop.indexOf(':');
        String domain = posColon > 0 ? prop.substring(0, posColon) : null;
        String key = posColon >= 0 ? prop.substring(posColon + 1) : prop;

        return new PropertyKey(domain, key);
    }

    public PropertyKey(String domain, String key) {
        if (domain == null || key == null) {
            throw new NullPointerException("Domain or key is null");
        }

        this.domain = domain;
        this.key = key;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof PropertyKey) {
            PropertyKey other = (PropertyKey) obj;
            if (this.domain.equals(other.domain) && this.key.equals(other.key)) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return this.domain.hashCode() + this.key.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder(domain.length() + key.length() + 1).append(domain).append(':').append(key).toString();
    }
}
