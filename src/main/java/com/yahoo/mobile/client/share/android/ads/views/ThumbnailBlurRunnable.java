/*
 * Deferred step, posted after a full-page image loads, that applies the view's gradient
 * background.
 */
package com.yahoo.mobile.client.share.android.ads.views;

class ThumbnailBlurRunnable implements Runnable {
  final FullPageImageCallback owner;
  
  ThumbnailBlurRunnable(FullPageImageCallback owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    owner.fullPageView.applyGradientBackground();
  }
}
