/*
 * Keeps the carousel container's scroll offset current by adding each horizontal delta the
 * RecyclerView reports.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.support.v7.widget.RecyclerView;

class CarouselScrollListener extends RecyclerView.OnScrollListener {
  final AdCarouselContainerView container;
  
  CarouselScrollListener(AdCarouselContainerView container) {
    this.container = container;
  }
  
  @Override
  public void onScrolled(RecyclerView view, int dx, int dy) {
    // Vertical deltas are ignored; the offset is a running sum that nothing here resets.
    container.scrollOffset += dx;
  }
}
