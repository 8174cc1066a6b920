/*
 * Finish callback that refreshes the expandable ad view's expand text once the awaited work
 * completes.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import com.yahoo.mobile.client.share.android.ads.util.FinishCallback;

class ExpandableAdCallback implements FinishCallback {
  final ExpandableAdView expandableView;
  
  ExpandableAdCallback(ExpandableAdView view) {
    expandableView = view;
  }
  
  @Override
  public void onFinished() {
    expandableView.updateExpandText();
  }
}
