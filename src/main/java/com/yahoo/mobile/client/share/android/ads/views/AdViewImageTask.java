/*
 * Image load request tied to an ad view: the asset type is passed up as a decimal string, and
 * loading uses the view's context.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.widget.ImageView;

import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;

import java.net.URL;

public class AdViewImageTask extends ImageLoadRequest {
  final AdView adView;
  /**
   * The imageView argument is not stored; only the callback reaches a target view.
   */
  protected AdViewImageTask(AdView adView, ImageView imageView, URL url, int imageType, AdImageCallback imageCallback) {
    super(url, Integer.toString(imageType), imageCallback);
    this.adView = adView;
  }

  protected AdViewImageTask(AdView adView, URL url, int imageType, AdImageCallback imageCallback) {
    super(url, Integer.toString(imageType), imageCallback);
    this.adView = adView;
  }
  
  @Override
  protected Context getContext() {
    return adView.getContext();
  }
}
