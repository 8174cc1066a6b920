/*
 * Empty package-private class that declares no fields or methods.
 */
package com.yahoo.mobile.client.share.android.ads.core;

class AdSpecMarkerOne
{
}
