/*
 * Per-ad video state shared by the controller and listeners: the player, saved player state,
 * completed flag, readiness and fullscreen queries, and a sink for typed ad events with a layout.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import com.yahoo.mobile.client.android.yvideosdk.BitmapState;
import com.yahoo.mobile.client.android.yvideosdk.PlayerFacade;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;

public interface VideoControl {
	public BitmapState getVideoInfo();

	public void setVideoInfo(BitmapState videoInfo);

	public boolean isFullscreen();

	public void setAutoPlay(boolean autoPlay);

	public PlayerFacade getPlayer();

	public void setPlayer(PlayerFacade player);

	public void addEvent(int type, AdLayout state);

	public void setCompleted(boolean completed);

	public boolean isCompleted();

	public boolean isReady();

	public boolean isPlaying();
}
