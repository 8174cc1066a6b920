/*
 * Declares a single check reporting whether search is available.
 */
package com.yahoo.mobile.client.share.search.api;

public interface SearchAvailability {
    boolean isAvailable();
}
