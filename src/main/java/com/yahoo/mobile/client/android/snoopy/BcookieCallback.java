/*
 * Turns a received bcookie into a "bcookie" event that is not user-generated and goes to target
 * mask 3. A null cookie is still logged, under the same key with a null value.
 */
package com.yahoo.mobile.client.android.snoopy;

import java.util.HashMap;
import java.util.Map;

class BcookieCallback implements CookieCallback {
  
    final Tracker tracker;

    BcookieCallback(Tracker tracker) {
      this.tracker = tracker;
    }
    
    @Override
    public void onCookieReceived(String bcookie, ErrorCode error) {
      Map<String,Object> params = new HashMap<String,Object>();
      if (bcookie != null) {
        params.put("bcookie", bcookie);
      } else {
        params.put("bcookie", null);
      }        
      // Target 3 reaches every handler whose destination has bit 1 or bit 2 set.
      this.tracker.logEvent("bcookie",false, params, 3);
    }   

  }
