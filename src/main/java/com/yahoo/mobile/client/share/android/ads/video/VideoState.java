/*
 * Plain holder for a video's saved player state, its player, and its fullscreen and completed
 * flags. Fields start false or null, and each accessor only reads or writes its field.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import com.yahoo.mobile.client.android.yvideosdk.BitmapState;
import com.yahoo.mobile.client.android.yvideosdk.PlayerFacade;

public class VideoState {
	private boolean initialized = false;
	private BitmapState info;
	private boolean fullscreen = false;
	private boolean completed = false;
	private boolean started = false;
	private PlayerFacade player;

	public BitmapState getInfo() {
		return info;
	}

	public void setInfo(BitmapState info) {
		this.info = info;
	}

	public boolean isFullscreen() {
		return fullscreen;
	}

	public void setFullscreen(boolean fullscreen) {
		this.fullscreen = fullscreen;
	}

	public PlayerFacade getPlayer() {
		return player;
	}

	public void setPlayer(PlayerFacade player) {
		this.player = player;
	}

	public boolean isCompleted() {
		return completed;
	}

	public void setCompleted(boolean playComplete) {
		this.completed = playComplete;
	}
}
