/*
 * Describes an ad image by its URL and size; there are no setters, so the values are fixed at
 * construction.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdImage;

import java.net.URL;

public class ImageInfo implements AdImage {
   private URL url;
   private int height;
   private int width;

   /**
    * Height comes before width in the arguments, so callers must pass (url, height, width).
    */
   public ImageInfo(URL url, int height, int width) {
      this.url = url;
      this.height = height;
      this.width = width;
   }

   @Override
   public URL getUrl() {
      return url;
   }

   @Override
   public int getHeight() {
      return height;
   }

   @Override
   public int getWidth() {
      return width;
   }

   
}
