/*
 * Collects the settings of an ad request and copies them into a fresh AdRequest on build. build
 * calls createRequest, which a subclass can override to return an AdRequest subclass, and then
 * configure, which casts the AdContext to AdRequestManager.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.core.util.DeviceInfo;

import java.util.UUID;

public class AdRequestBuilder {
   /**
    * Generated once per builder, so every request built from the same builder shares this id.
    */
   protected final String requestId = UUID.randomUUID().toString();
   protected AdContext context;
   protected String language;
   protected String adUnitId;
   protected AdUnitId[] units;
   protected com.yahoo.mobile.client.share.android.ads.core.AdListener callback;

   public AdRequestBuilder(String adUnitId, AdContext context) {
      this.adUnitId = adUnitId;
      this.context = context;
      // The default language comes from DeviceInfo.getLanguage. setLanguage(null) restores this same
      // default.
      this.language = DeviceInfo.getLanguage(context.getContext());
   }

   public AdRequestBuilder setLanguage(String language) {
      this.language = (language == null) ? DeviceInfo.getLanguage(context.getContext()) : language;
      return this;
   }

   public AdRequestBuilder setCallback(com.yahoo.mobile.client.share.android.ads.core.AdListener callback) {
      this.callback = callback;
      return this;
   }
   
   public AdRequestBuilder setUnits(AdUnitId... units) {
      this.units = units;
      return this;
   }

   public AdRequest build() {
      AdRequest req = createRequest();

      configure(req);

      return req;
   }

   protected AdRequest createRequest() {
      return new AdRequest();
   }

   protected void configure(AdRequest req) {
      // Throws ClassCastException when the builder's AdContext is not an AdRequestManager.
      req.manager = (AdRequestManager) context;
      req.adUnitId = adUnitId;
      // The array is stored by reference; getUnits on the request hands out a copy.
      req.items = units;
      req.callback = callback;
      req.language = language;
      req.requestId = requestId;
   }
   
}
