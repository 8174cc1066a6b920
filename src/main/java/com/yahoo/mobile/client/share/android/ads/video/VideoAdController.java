/*
 * Connects a video ad's player to its ad view. init finds the container by tag and builds the
 * overlays and thumbnail cache. bindAd takes the video control and its player and configures the
 * overlays. startVideo then builds a playlist request that wires in the listener classes and
 * attaches it to the container. Hosts call the four visibility hooks, which pick one of two
 * auto-play rules that checkAutoPlay and checkPauseRules evaluate against on-screen bounds. Calls
 * must follow the order init, bindAd, then startVideo or hideVideo.
 */
package com.yahoo.mobile.client.share.android.ads.video;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yahoo.mobile.client.android.yvideosdk.BitmapState;
import com.yahoo.mobile.client.android.yvideosdk.PlayerFacade;
import com.yahoo.mobile.client.android.yvideosdk.UrlRequestBuilder;
import com.yahoo.mobile.client.android.yvideosdk.VideoManager;
import com.yahoo.mobile.client.android.yvideosdk.config.StreamFormat;
import com.yahoo.mobile.client.android.yvideosdk.tracking.ProgressMarker;
import com.yahoo.mobile.client.android.yvideosdk.ui.CompletedOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.ErrorOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.PlaybackOverlay;
import com.yahoo.mobile.client.android.yvideosdk.ui.fullscreen.WindowState;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptions;
import com.yahoo.mobile.client.android.yvideosdk.ui.options.FullChromeOptionsBuilder;
import com.yahoo.mobile.client.share.android.ads.adunit.PlaybackImpressionListener;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.Logger;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.views.AdView;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.VideoCompletedOverlay;
import com.yahoo.mobile.client.share.android.ads.views.VideoErrorOverlay;
import com.yahoo.mobile.client.share.android.ads.views.VideoPrePlayOverlay;

public class VideoAdController implements View.OnClickListener {
	PlayerFacade videoPlayer;
	private VideoControl controls;
	protected FrameLayout container;
	private VideoPrePlayOverlay prePlayOverlay;
	private VideoCompletedOverlay completedOverlay;
	private VideoErrorOverlay errorOverlay;
	private ImageView playButton;
	private MemoryThumbnailCache thumbnailCache;
	/**
	 * Window-coordinate bounds of the watched group and of the ad view, refreshed only by
	 * updateBounds; location is their shared scratch array.
	 */
	private Rect videoRect, adRect;
	private int[] location;
	/**
	 * Fraction of the ad view's height that must overlap the group; bindAd sets it from a percent,
	 * so 50 becomes 0.5.
	 */
	private float visibleRatio;
	// 0: visibility-on-scroll rule, 1: view visible/hidden rule
	private int autoPlayRule;
	/**
	 * Threshold for the scroll rule; zero removes the seekable requirement in isAutoPlayRuleMet.
	 */
	private int autoPlayThreshold;
	private Logger log;
	/**
	 * Written and read only by FullscreenListener to restore orientation after fullscreen.
	 */
	int savedOrientation;
	private AdSource ad;
	/**
	 * Set when auto-play or fullscreen shows controls. pause saves player state only while it is
	 * true, and setThumbnail keeps the play button hidden.
	 */
	boolean autoPlayStarted = false;
	/**
	 * Set by FullscreenListener when leaving fullscreen during playback; blocks checkAutoPlay
	 * until loadVideoInfo clears it.
	 */
	boolean suppressAutoPlay = false;
	AdView adView;
	Context context;

	/**
	 * The container is looked up by tag and gets click handling only if found; hideVideo,
	 * startVideo and onClick rely on it afterwards.
	 */
	public void init(Context context, AdView adView, AdViewHost container) {
		playButton = (ImageView) adView.findViewWithTag("ads_ivVideoPlay");
		this.container = (FrameLayout) adView.findViewWithTag("ads_flVideoContainer");
		if (this.container != null) {
			this.container.setOnClickListener(this);
		}

		this.adView = adView;
		this.context = context;
		// Every logging method below uses this logger, so init must run before any of them.
		log = container.getAdConfig().getAdUnit().getPlacementKey().getLogger();
		
		prePlayOverlay = new VideoPrePlayOverlay(context, this);
		completedOverlay = new VideoCompletedOverlay(context, this);
		errorOverlay = new VideoErrorOverlay(context, this);

		thumbnailCache = new MemoryThumbnailCache(context);

		videoRect = new Rect();
		adRect = new Rect();
		location = new int[2];

	}

	public void bindAd(AdViewHost group) {
		AdSource ad = group.getAdConfig();
		AdSettings settings = ad.getSettings();
		controls = group.getMediaSource();

		// May be null; startVideo then creates one and stores it on the control.
		videoPlayer = controls.getPlayer();

		setCallToActionText(ad.getAction().getCallToActionText());
		prePlayOverlay.bindAd(settings);
		completedOverlay.bindAd(settings);
		errorOverlay.bindAd(settings);

		visibleRatio = ad.getAction().getAutoPlayVisibilityPercent() / 100f;
		// Reset so the new ad's thumbnail can show the play button again.
		autoPlayStarted = false;
	}

	@Override
	public void onClick(View v) {
		if (v == container) {
			// A container tap passes false, so the control's auto-play setting is left unchanged.
			onPlayRequest(false);
		}
	}

	public void hideVideo(AdSource ad) {
		// Only this method stores the ad that setPlayButtonVisibility reads for its media-type
		// check.
		this.ad = ad;

		container.setVisibility(View.GONE);
		setPlayButtonVisibility(View.GONE);
	}

	public void startVideo(AdSource ad) {
		if (videoPlayer == null) {
			videoPlayer = PlayerFacade.create();
			controls.setPlayer(videoPlayer);
		}
		// Only media type 1 gets a request attached; other types leave the container as it is.
		if (ad.getMediaType() == 1) {
			UrlRequestBuilder urlBuilder = VideoManager.getInstance().newPlaylistBuilder(ad.getAction().getVideoUrl().toString())
					.setSource(StreamFormat.MP4)
					.setWindowedChromeOptions(buildChromeOptions(false)).setFullscreenChromeOptions(buildChromeOptions(true)).setPlayer(videoPlayer)
					.setPrePlay((PlaybackOverlay) prePlayOverlay).showPlaybackOverlay().setTracker(new PlaybackEventListener(ad.getAction(), controls, this))
					.setProgressListener(new PlaybackImpressionListener(controls, ad.getAction().getImpressionInfo())).setWindowTransitionListener(new FullscreenListener(this))
					.setPlaybackListener(new PlaybackListener(this, log)).setCompletedView((CompletedOverlay) completedOverlay).showCompletedOverlay()
					.setErrorOverlay((ErrorOverlay) errorOverlay);

			// If the control isn't ready, the request is still attached but with auto-play
			// disabled.
			if (!isAutoPlayAllowed()) {
				urlBuilder.disableAutoPlay();
			}

			// Restores state stored on the control, such as what loadVideoInfo saved after an
			// auto-play pause.
			if (controls.getVideoInfo() != null) {
				urlBuilder.restoreState(controls.getVideoInfo());
			}

			urlBuilder.attach(container);

			container.setVisibility(View.VISIBLE);
			setPlayButtonVisibility(View.VISIBLE);
		}
	}

	/**
	 * The thumbnail must be a BitmapDrawable or null, or the cast throws; before init there is no
	 * overlay and nothing changes.
	 */
	public void setThumbnail(Drawable thumbnail) {
		if (prePlayOverlay != null) {
			prePlayOverlay.setThumbnailImageDrawable((BitmapDrawable) thumbnail);
			adView.getAdImage().setImageDrawable(thumbnail);
		} else {
			return;
		}

		// A null thumbnail, as sent by clearThumbnails, never brings the play button back.
		if (thumbnail != null && !autoPlayStarted) {
			setPlayButtonVisibility(View.VISIBLE);
		}
	}

	public void setCompletedThumbnail(Drawable thumbnail) {
		if (completedOverlay != null) {
			completedOverlay.setThumbnailImageDrawable((BitmapDrawable) thumbnail);
		}
	}

	public void clearThumbnails() {
		setThumbnail(null);
		setCompletedThumbnail(null);
	}

	/**
	 * The flag picks fullscreen chrome: windowed shows only the seek bar, while fullscreen adds
	 * chapters, markers, time, ad badge, volume and the close background.
	 */
	private FullChromeOptions buildChromeOptions(boolean showCloseButton) {
		FullChromeOptionsBuilder optionsBuilder = FullChromeOptions.newBuilder();

		if (!showCloseButton) {
			optionsBuilder.setShowSeekBar(true).setShowChapters(false).setShowMarkers(false).setShowLiveIndicator(false).setShowCastButton(false)
					.setShowTime(false).setShowAdBadge(false).setShowVolume(false);
		} else {
			optionsBuilder.setShowSeekBar(true).setShowChapters(true).setShowMarkers(true).setShowLiveIndicator(false).setShowCastButton(false)
					.setShowTime(true).setShowAdBadge(true).setShowVolume(true).setBackground(context.getResources().getDrawable(ResDrawable.videoclose));
		}

		return optionsBuilder.build();
	}

	/**
	 * Saves the player's pending state on the control for startVideo to restore, then clears both
	 * auto-play flags so the next check may start again.
	 */
	private void loadVideoInfo() {
		if (videoPlayer != null) {
			BitmapState info = videoPlayer.createPendingAd(thumbnailCache);
			controls.setVideoInfo(info);

			autoPlayStarted = false;
			suppressAutoPlay = false;
		}

	}

	public void checkAutoPlay() {
		log.logInfo("ymad2-VAC", "[checkRulesAndStartAutoPlay] called");
		if (adView.getAd().getMediaType() == 1) {
			boolean will_auto_play = false;

			// Rule 0 also checks the stored bounds; rule 1 checks only readiness and the control's
			// fullscreen flag. Any other value leaves it false.
			switch (autoPlayRule) {
			case 0: {
				will_auto_play = isAutoPlayRuleMet(autoPlayThreshold);
				break;
			}
			case 1: {
				will_auto_play = canAutoPlay();
				break;
			}
			}

			log.logInfo("ymad2-VAC", "[checkRulesAndStartAutoPlay] will auto play? " + will_auto_play);
			// All must hold: rule met, not buffering, windowed, not seekable and not suppressed.
			// Showing controls and setting autoPlayStarted then counts as starting auto-play.
			if (will_auto_play && !controls.getPlayer().isBuffering() && videoPlayer != null && videoPlayer.getFullscreenMode() == WindowState.WINDOWED && !videoPlayer.isSeekable() && !suppressAutoPlay) {
				videoPlayer.showControls();
				autoPlayStarted = true;
			}
		}
	}

	public void checkPauseRules() {
		boolean should_pause = false;

		log.logInfo("ymad2-VAC", "[checkRulesAndPause] called");
		switch (autoPlayRule) {
		case 0: {
			// Pauses when either overlap is at most the required height. For example, with ad
			// height 400 and ratio 0.5, the limit is 200; a group bottom of 250 and an ad top of
			// 100 give 150, so it pauses.
			should_pause = (videoRect.bottom - adRect.top <= visibleRatio * adView.getHeight() || adRect.bottom - videoRect.top <= visibleRatio * adView.getHeight());
			break;
		}
		case 1: {
			// The view-hidden rule always pauses.
			should_pause = true;
			break;
		}
		}

		log.logInfo("ymad2-VAC", "[checkRulesAndPause] pause? " + should_pause);
		if (should_pause) {
			pause();
		}
	}

	/**
	 * Each of these hooks does nothing in fullscreen. This one switches to rule 1 and checks
	 * auto-play only.
	 */
	public void onViewVisible() {
		if (videoPlayer.getFullscreenMode() != WindowState.FULLSCREEN) {
			autoPlayRule = 1;
			autoPlayThreshold = 0;
			checkAutoPlay();
		}
	}

	public void onViewHidden() {
		if (videoPlayer.getFullscreenMode() != WindowState.FULLSCREEN) {
			autoPlayRule = 1;
			checkPauseRules();
		}
	}

	/**
	 * Uses the bounds stored by the last onGroupVisible call; it doesn't refresh them.
	 */
	public void onScrollRule(int thresh) {
		if (videoPlayer.getFullscreenMode() != WindowState.FULLSCREEN) {
			autoPlayRule = 0;
			autoPlayThreshold = thresh;
			checkAutoPlay();
		}
	}

	/**
	 * Refreshes the bounds, then checks only the pause side.
	 */
	public void onGroupVisible(ViewGroup group) {
		if (videoPlayer.getFullscreenMode() != WindowState.FULLSCREEN) {
			autoPlayRule = 0;
			updateBounds(group);
			checkPauseRules();
		}
	}

	/**
	 * Controls are hidden for media type 1. Player state is saved and the flags reset only if
	 * auto-play had started.
	 */
	public void pause() {
		log.logInfo("ymad2-VAC", "[pause] pause called");
		if (adView.getAd().getMediaType() == 1) {
			videoPlayer.hideControls();

			if (autoPlayStarted) {
				loadVideoInfo();
			}
		}
	}

	public boolean canAutoPlay() {
		return isAutoPlayEnabled() && isAutoPlayAllowed();
	}

	private boolean isAutoPlayRuleMet(int threshold) {
		// For example, with ad height 400, ratio 0.5, ad rect 100 to 500 and group rect 0 to 350,
		// the overlaps are 250 and 500, both over 200. The rule is met if threshold is 0 and the
		// control is ready and reports fullscreen.
		return (threshold == 0 || videoPlayer.isSeekable()) && isAutoPlayEnabled() && isAutoPlayAllowed() && videoRect.bottom - adRect.top > visibleRatio * adView.getHeight() && adRect.bottom - videoRect.top > visibleRatio * adView.getHeight();
	}

	final boolean isAutoPlayAllowed() {
		return controls.isReady();
	}

	final boolean isAutoPlayEnabled() {
		return controls.isFullscreen();
	}

	/**
	 * A user request turns the control's auto-play off; every request, repeats included, reports
	 * an impression before play.
	 */
	public void onPlayRequest(boolean user_initiated) {
		if (user_initiated) {
			controls.setAutoPlay(false);
		}

		reportImpression();

		videoPlayer.play();
	}

	public void resume() {
		if (videoPlayer != null) {
			videoPlayer.pause();
		}
	}

	public void setLoadingSpinnerVisibility(int visibility) {
		// A show request becomes GONE when completed, errored or seekable; any other value always
		// hides.
		if (visibility == View.VISIBLE && !controls.isCompleted() && !videoPlayer.hasError() && !videoPlayer.isSeekable()) {
			prePlayOverlay.setLoadingSpinnerVisibility(View.VISIBLE);
		} else {
			prePlayOverlay.setLoadingSpinnerVisibility(View.GONE);
		}
	}

	public void setPlayButtonVisibility(int visibility) {
		log.logInfo("ymad2-VAC", "setPlayButtonVisibility: " + visibility);
		// Values other than VISIBLE and GONE, such as INVISIBLE, change nothing.
		if (visibility == View.VISIBLE) {
			log.logInfo("ymad2-VAC", "isErrorOverlayVisible: " + videoPlayer.hasError() + ", isPlaying: " + videoPlayer.isSeekable() + ", isVideoPlayComplete: " + controls.isCompleted() + ", mediaType: "
					+ ad.getMediaType());
			if (!controls.isCompleted() && !videoPlayer.hasError() && !videoPlayer.isSeekable() && ad.getMediaType() == 1) {
				adView.getVideoPlayButton().setVisibility(View.VISIBLE);
			} else {
				adView.getVideoPlayButton().setVisibility(View.GONE);
			}
		} else if (visibility == View.GONE) {
			adView.getVideoPlayButton().setVisibility(View.GONE);
		}
	}

	public void setCallToActionText(String text) {
		completedOverlay.setCallToActionText(text);
	}

	public void updateActionButton() {
		// Ad types 1 and 2 send event 0 with their type; other types send nothing.
		if (adView.getAd().getType() == 1) {
			adView.notifyEvent(0, 1);
		} else if (adView.getAd().getType() == 2) {
			adView.notifyEvent(0, 2);
		}
	}

	private void updateBounds(ViewGroup view) {
		// Both rects use window coordinates so they can be compared directly; location is
		// overwritten between the two reads.
		view.getLocationInWindow(location);
		videoRect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());

		adView.getLocationInWindow(location);
		adRect.set(location[0], location[1], location[0] + adView.getWidth(), location[1] + adView.getHeight());
	}

	public void reportComplete(AdSource ad) {
		if (ad.getMediaType() == 1) {
			// Records the same type-6 COMPLETE event as PlaybackEventListener, for media type 1
			// only.
			AdLayout layout = AdLayout.createWithSpacing(ProgressMarker.COMPLETE.getPercent(), videoPlayer.getFullscreenMode() == WindowState.FULLSCREEN);
			controls.addEvent(6, layout);
		}
	}

	public void reportImpression() {
		AdSource ad = adView.getAd();
		// Logs load code 1603 for the ad view's ad through its placement's event logger.
		ad.getAdUnit().getPlacementKey().getEventLogger().onLoadWithFlag(ad, 1603, "", "", true, false);
	}

	public void reportPause() {
		AdSource ad = adView.getAd();
		ad.getAdUnit().getPlacementKey().getEventLogger().onError(ad, 106001, "", "", false);
	}
}
