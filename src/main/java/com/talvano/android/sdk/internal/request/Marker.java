/*
 * An empty package-private class with no fields or methods.
 */
package com.talvano.android.sdk.internal.request;

final class Marker {
}
