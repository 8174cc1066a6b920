/*
 * Contract for a controller tracking progress: current and maximum values, animating and paused
 * state, and reset.
 */
package com.yahoo.mobile.client.share.android.ads.views;

public interface PlaybackController {
  void setProgress(int progress);
  void setMaxProgress(int maxProgress);
  boolean isAnimating();
  boolean isPaused();
  int getProgress();
  int getMaxProgress();
  void reset();
}
