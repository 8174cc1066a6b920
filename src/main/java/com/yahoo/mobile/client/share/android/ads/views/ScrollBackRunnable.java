/*
 * Smoothly scrolls the full-page ad's scroll view back to the top, reached through the touch
 * listener's owner.
 */
package com.yahoo.mobile.client.share.android.ads.views;

class ScrollBackRunnable implements Runnable {
  final FullPageTouchListener owner;
  
  ScrollBackRunnable(FullPageTouchListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.owner.scrollView.smoothScrollTo(0, 0);
  }
}
