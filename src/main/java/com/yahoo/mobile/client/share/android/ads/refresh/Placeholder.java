package com.yahoo.mobile.client.share.android.ads.refresh;

/**
 * Declares no fields or methods.
 */
class Placeholder { /* Empty class */ }
