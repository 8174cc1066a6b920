/*
 * Replay button handler that asks the completed overlay's controller to play again, passing true
 * where the pre-play overlay passes false.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.view.View;

class VideoCompletedReplayListener implements View.OnClickListener {
  final VideoCompletedOverlay owner;
  
  VideoCompletedReplayListener(VideoCompletedOverlay owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v) {
    owner.controller.onPlayRequest(true);
  }
}
