/*
 * Touch interceptor that dismisses the popup when a touch lands outside its window and consumes
 * that event; any other touch is returned unhandled.
 */
package com.yahoo.mobile.client.share.customviews;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener implements View.OnTouchListener {
    
    final PopupBase popup;
    
    OutsideTouchListener(PopupBase wnd) {
        popup = wnd;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {

      if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
          popup.dismiss();
          return true;
      }
      return false;
    }
}
