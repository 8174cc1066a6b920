/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.yahoo.ads.events;

class EmptyThreadHolder {
}
