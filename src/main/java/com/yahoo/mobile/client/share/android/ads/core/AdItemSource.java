/*
 * Declares a lookup that maps an integer index to an AdEventListener.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import com.yahoo.mobile.client.share.android.ads.core.loader.AdEventListener;

public interface AdItemSource {

  public AdEventListener itemAt(int index);

}
