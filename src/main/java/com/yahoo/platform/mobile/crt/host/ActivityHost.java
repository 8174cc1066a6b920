package com.yahoo.platform.mobile.crt.host;

/**
 * Marks a domain object hosted by the app's context: without a domain of its own it runs in the
 * shared default domain.
 */
public interface ActivityHost {
}
