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
    
    // Hides the expand-only views once a collapse ends, only while the view is not expanded.
    if (!expandableView.expanded) {
      expandableView.applyExpandedVisibility(false);
    }
  }
}
