/*
 * Declares a single method that supplies an identifier string.
 */
package com.yahoo.mobile.client.share.search.api;

public interface IdProvider {
    String getId();
}
