/*
 * Remembers which ads have been marked seen, keyed by tracking key, in one shared instance whose
 * set only grows. Ads with the same tracking key count as one. An ad with a null tracking key is
 * never recorded and never reported as seen.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdSource;

import java.util.HashSet;
import java.util.Set;

public class SeenAdTracker {
   private static SeenAdTracker instance;
   
   public static SeenAdTracker getInstance() {
      if (instance == null) {
         instance = new SeenAdTracker();
      }

      return instance;
   }
   
   private SeenAdTracker() {
      
   }
   
   private Set<String> seenKeys = new HashSet<>();
   
   public void markSeen(AdSource ad) {
      if (ad == null) return;
      
      String key = ad.getTrackingKey();
      
      if (key != null) {
         seenKeys.add(key);
      }
   }
   
   public boolean isSeen(AdSource ad) {
      if (ad == null) return false;
      
      String key = ad.getTrackingKey();
      
      return key == null ? false : seenKeys.contains(key);
   }
}
