/*
 * Handler that runs queued image loads on its looper's thread; a REQUEST_IMAGE message carries the
 * ImageLoadRequest in obj.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.os.Handler;
import android.os.Message;

import com.yahoo.mobile.client.share.android.ads.util.ImageLoadRequest;

final class ImageLoadHandler extends Handler {
	public static final int REQUEST_IMAGE = 1;
  
  @Override
  public void handleMessage(Message msg) {
    // Messages with any other code are ignored.
    switch (msg.what) {
    case REQUEST_IMAGE:
      ((ImageLoadRequest)msg.obj).load();
      break;
    }
  }
}
