/*
 * When the finger lifts, decides whether the full-page ad snaps down to the bottom or back to the
 * top, and posts the chosen scroll runnable 100 ms later.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class FullPageTouchListener implements View.OnTouchListener {
  final FullPageAdView owner;
  
  FullPageTouchListener(FullPageAdView owner) {
    this.owner = owner;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
      Runnable r = null;
      // The threshold is one eighth of the screen height: with 1600 px, anything scrolled past 200
      // px goes to the bottom.
      if (owner.scrollView.getScrollY() > owner.screenHeight/8) {
        r = new ScrollToBottomRunnable(this);
        
      }
      else {
        r = new ScrollBackRunnable(this);
      }
      
      // Start this 100ms later.
      new Handler().postDelayed(r, 100);
    }
    
    // Returning false leaves the event for the scroll view to handle as usual.
    return false;
  }
}
