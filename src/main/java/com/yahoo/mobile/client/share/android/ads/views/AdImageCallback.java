/*
 * Applies an image to an ad view once its load request finishes. shouldUpdate compares the loaded
 * URL with the URL the ad currently has for the same asset type, and answers false when they
 * differ or there is none. populate then either sets the image on the ImageView or, for asset type
 * 7, hands it to the video controller as both thumbnails.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;
import com.yahoo.mobile.client.share.android.ads.util.LoadCallback;

import java.net.URL;

class AdImageCallback implements LoadCallback {
  final AdView adView;
  ImageView imageView;
  int imageType;
  
  AdImageCallback(AdView adView, int assetType, ImageView imageView) {
    this.adView = adView;
    this.imageType = assetType;
    this.imageView = imageView;
  }
  
  /**
   * Leaves imageView null, so with this constructor populate can only take the case-7 path.
   */
  AdImageCallback(AdView adView, int assetType) {
    this.adView = adView;
    this.imageType = assetType;
  }
  
  @Override
  public boolean shouldUpdate(ImageLoadRequest imageTask, Drawable drawable, String url) {
    URL assetUrl = adView.urlForAssetType(adView.getAd(), imageType);
    return (assetUrl != null && url.equals(assetUrl.toExternalForm()));
  }
  
  @Override
  public void populate(Drawable drawable) {
    switch (imageType) {
    // Type 1 is tinted first, then falls through to the default case to be set on the image view.
    case 1:
      drawable = adView.tintDrawable(drawable);
    default:
      imageView.setImageDrawable(drawable);
      // The tag, keyed by the view's own id, records which URL the image view now shows.
      imageView.setTag(imageView.getId(), adView.urlForAssetType(adView.getAd(), imageType));
      break;
      
    case 7:
      adView.videoController.setThumbnail(drawable);
      adView.videoController.setCompletedThumbnail(drawable);
      break;
    }
  }
}
