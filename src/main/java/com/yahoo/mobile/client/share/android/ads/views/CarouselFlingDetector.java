package com.yahoo.mobile.client.share.android.ads.views;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CarouselFlingDetector extends GestureDetector.SimpleOnGestureListener {
  final AdCarouselContainerView container;
  /**
   * Kept because onFling can receive a null e1.
   */
  MotionEvent lastDownEvent;
  
  CarouselFlingDetector(AdCarouselContainerView container) {
    this.container = container;
  }
  
  @Override
  public boolean onDown(MotionEvent event) {
      lastDownEvent = event;
      // Returning true claims the gesture, so later events, including the fling, are delivered.
      return true;
  }
  
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    
      float diff = 0f;
      
      // If e1 is null, use the last onDown MotionEvent.
      if (e1 == null)
          e1 = lastDownEvent;
      
      // If both events are still missing, the fling is not handled.
      boolean success = (e1 != null && e2 != null);
      
      if (success) {
          diff = e2.getX() - e1.getX();
          
          // Check if the velocity is above a certain threshold, and check
          // if the difference between the starting point and the end point
          // is really significant (and not just a shaky finger...)
          if (Math.abs(velocityX) >= 300 && Math.abs(diff) > 5) {
            // For example, on page 2 a rightward swipe gives page 1 and a leftward swipe gives
            // page 3.
            int detectedPage = container.getCurrentPage();
            
            // Swiping right means swiping the view to the left (the same direction your finger is going).
            if (diff > 0)
              detectedPage -= 1;
            
            // Swiping left means swiping the view to the right.
            else
              detectedPage += 1;
            
            // Adjust the limits if appropriate.
            if (detectedPage < 0)
              detectedPage = 0;
            // Limits the result to the range 0 to getFlags() minus 1.
            if (detectedPage >= container.controller.getAdContent().getFlags())
              detectedPage = container.controller.getAdContent().getFlags()-1;
            
            container.scrollToPage(detectedPage, true /* smoothScroll */, true /* respond */);
            return true;
          }
      }
      // Returning false lets other handlers see flings that are too slow or too short.
      return false;
  }
}
