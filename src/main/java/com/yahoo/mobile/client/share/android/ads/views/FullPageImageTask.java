/*
 * Image load request for a full-page ad that builds its own FullPageImageCallback for the same
 * asset type and loads with the full-page view's context.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;

import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;
import com.yahoo.mobile.client.share.android.ads.util.ReflectionImageView;

import java.net.URL;

class FullPageImageTask extends ImageLoadRequest {
  final FullPageAdView fullPageView;
  /**
   * The image type doubles as the callback's asset index, which shouldUpdate uses to look up the
   * current URL.
   */
  protected FullPageImageTask(FullPageAdView fullPageView, ReflectionImageView imageView, URL url, int imageType) {
    super(url, Integer.toString(imageType), new FullPageImageCallback(fullPageView, imageType,
            imageView));
    this.fullPageView = fullPageView;
  }
  
  @Override
  protected Context getContext() {
    return fullPageView.getContext();
  }
}
