package com.yahoo.mobile.client.share.android.ads.views;

import android.view.View;

/**
 * The exit button only refreshes the action button through the controller.
 */
class VideoCompletedExitListener implements View.OnClickListener {
  final VideoCompletedOverlay owner;
  
  VideoCompletedExitListener(VideoCompletedOverlay owner) {
    this.owner = owner;
  }
  
  @Override
  public void onClick(View v) {
    owner.controller.updateActionButton();
  }
}
