/*
 * Resets the full-page view's own scroll, smoothly scrolls its scroll view down by one screen
 * height, then schedules the view's scrollRunnable 500 ms later.
 */
package com.yahoo.mobile.client.share.android.ads.views;

class ScrollToBottomRunnable implements Runnable {
  final FullPageTouchListener owner;
  
  ScrollToBottomRunnable(FullPageTouchListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.scrollTo(0, 0);
    owner.owner.scrollView.smoothScrollTo(0, owner.owner.screenHeight);
    owner.owner.scrollHandler.postDelayed(owner.owner.scrollRunnable, 500);
  }
}
