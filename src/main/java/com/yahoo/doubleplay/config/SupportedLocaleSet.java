package com.yahoo.doubleplay.config;

import java.util.HashSet;

/**
 * A convenience class used to hold the set of locales in which DoublePlay supports.
 *
 */
final class SupportedLocaleSet extends HashSet<String> {
    /**
     * Matching is by exact string, so "en_US" or "en-us" is not supported.
     */
    SupportedLocaleSet() {
        super();
        //add supported locales
        add("en-US");
        add("en-GB");
    }
}
