/*
 * Describes one ad unit, whose placement context, id, style, size, slot count, rows and ad sources
 * are fixed at construction; label, display style and timing are added later. The source list is
 * shared with the caller until freezeSources replaces it with a read-only one. setSources swaps in
 * a new list and undoes that freeze. getFlags reports how many sources there are.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdTiming;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;

import java.util.Collections;
import java.util.List;

public class AdGroup implements AdUnit {
   private AdContext placementKey;
   private String unitId;
   private AdStyle style;
   private int width;
   private int height;
   private int slotCount;
   private int rows;
   private List<AdSource> sources;
   private String label;
   private AdDisplayStyle displayStyle;
   private AdTiming timing;

   public AdGroup(AdContext placementKey,
                         String unitId,
                         AdStyle style,
                         int slotCount,
                         int rows,
                         List<AdSource> sources,
                         int width,
                         int height) {
      this.placementKey = placementKey;
      this.unitId = unitId;
      this.style = style;
      this.slotCount = slotCount;
      this.rows = rows;
      this.sources = sources;
      this.width = width;
      this.height = height;
   }

   @Override
   public AdContext getPlacementKey() {
      return placementKey;
   }

   @Override
   public String getUnitId() {
      return unitId;
   }

   @Override
   public AdStyle getStyle() {
      return style;
   }

   @Override
   public int getWidth() {
      return width;
   }

   @Override
   public int getHeight() {
      return height;
   }

   @Override
   public List<AdSource> getSources() {
      return sources;
   }

   @Override
   public int getSlotCount() {
      return slotCount;
   }

   @Override
   public int getFlags() {
      // Returns the number of sources, or 0 when the list is null; for three sources it returns 3.
      return sources != null ? sources.size() : 0;
   }

   @Override
   public String getLabel() {
      return label;
   }

   public void setLabel(String label) {
      this.label = label;
   }
   
   public AdDisplayStyle getDisplayStyle() {
      return displayStyle;
   }

   public void setDisplayStyle(AdDisplayStyle displayStyle) {
      this.displayStyle = displayStyle;
   }
   
   public AdTiming getTiming() {
      return timing;
   }

   public void setTiming(AdTiming timing) {
      this.timing = timing;
   }

   /**
    * A null or empty list becomes the shared immutable empty list, so getSources no longer returns
    * null. Otherwise an unmodifiable view wraps the same list: writes through getSources throw
    * UnsupportedOperationException, while changes made through the caller's original reference
    * still show.
    */
   public void freezeSources() {
      if (sources == null || sources.size() == 0) {
         sources = Collections.emptyList();
      } else {
         sources = Collections.unmodifiableList(sources);
      }
   }

   /**
    * Stores the list as given, so freezeSources must be called again for it to become read-only.
    */
   public AdGroup setSources(List<AdSource> sources) {
      this.sources = sources;
      
      return this;
   }
}
