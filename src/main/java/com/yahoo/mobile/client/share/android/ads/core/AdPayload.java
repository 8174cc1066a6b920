/*
 * Read-only view of one ad request: its id, placement, requested unit ids, language and result.
 */
package com.yahoo.mobile.client.share.android.ads.core;

public interface AdPayload {

    String getRequestId();

    AdContext getPlacement();

    AdUnitId[] getUnits();

    String getLanguage();

    AdResult getResult();
      
}
