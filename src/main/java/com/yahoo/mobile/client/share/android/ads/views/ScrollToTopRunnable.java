/*
 * Smoothly scrolls a full-page ad's scroll view back to its top position when run.
 */
package com.yahoo.mobile.client.share.android.ads.views;

class ScrollToTopRunnable implements Runnable {
  final FullPageAdView owner;
  
  ScrollToTopRunnable(FullPageAdView owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    // Scroll back to the top.
    owner.scrollView.smoothScrollTo(0, 0);
  }
}
