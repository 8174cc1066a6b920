package com.yahoo.mobile.client.share.android.ads.views;

/**
 * Source of an ad unit.
 *
 */
public interface AdSource extends AdContentProvider {
  
}
