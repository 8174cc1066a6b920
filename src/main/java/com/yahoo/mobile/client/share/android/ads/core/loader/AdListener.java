/*
 * Base class for load and error callbacks tied to an AdContext. Every method is an empty default,
 * so a subclass overrides only the events it handles. A load can be reported per source, per
 * source with a rendered flag, or per unit, and errors come with or without an extra string; each
 * callback carries an inSync flag.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

public abstract class AdListener {
   /**
    * Protected so subclasses can reach the AdContext given at construction.
    */
   protected AdContext adManager;

   public AdListener(AdContext adManager) {
      this.adManager = adManager;
   }

   public void onLoad(AdSource source, 
                      int code, 
                      String value, 
                      String extra,
                      boolean inSync) {}
   
   public void onLoadWithFlag(AdSource source, 
                              int code, 
                              String value, 
                              String extra,
                              boolean inSync,
                              boolean adRendered) {}
   
   public void onLoadFromAd(AdUnit unit, 
                            int code, 
                            String value, 
                            String extra,
                            boolean inSync) {}

   public void onError(AdSource source, 
                       int code, 
                       String value, 
                       boolean inSync) {}

   public void onError(AdSource source, 
                          int code, 
                          String value, 
                          String extra,
                          boolean inSync) {}
}
