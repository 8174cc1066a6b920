package com.yahoo.mobile.client.share.android.ads.views;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class ExpandableAdTransitionListener extends AnimatorListenerAdapter {
  final ExpandableAdView expandableView;
  
  ExpandableAdTransitionListener(ExpandableAdView view) {
    expandableView = view;
  }
  
  @Override
  public void onAnimationEnd(Animator animator) {
    super.onAnimationEnd(animator);
    
    // Runs the collapse update, with fromClick false, only while the view is not expanded.
    if (!expandableView.expanded) {
      expandableView.updateForCollapse(false /* fromClick */);
    }
  }
}
