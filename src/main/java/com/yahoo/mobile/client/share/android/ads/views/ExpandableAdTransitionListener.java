package com.yahoo.mobile.client.share.android.ads.views;

import com.a.a.a_2;
import com.a.a.d_2;

class ExpandableAdTransitionListener extends d_2 {
  final ExpandableAdView expandableView;
  
  ExpandableAdTransitionListener(ExpandableAdView view) {
    expandableView = view;
  }
  
  @Override
  public void b(a_2 animator) {
    super.b(animator);
    
    // Runs the collapse update, with fromClick false, only while the view is not expanded.
    if (!expandableView.expanded) {
      expandableView.updateForCollapse(false /* fromClick */);
    }
  }
}
