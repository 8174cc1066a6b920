/*
 * Declares a package-private class with no members at all.
 */
package com.yahoo.doubleplay.config;

class ConfigHolder {
}
