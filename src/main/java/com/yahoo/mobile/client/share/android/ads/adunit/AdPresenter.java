/*
 * Presents one ad source. The static factory picks a presenter subclass by the source's layout
 * type, and the presenter creates or rebinds an AdView, passing itself as both the view's host and
 * its listener. Video player, bitmap info and two flags live in a VideoState made in the
 * constructor and reached through the host getters and setters. View callbacks go on to the ad
 * source (observers, impressions, refresh, loadAtPosition) or start the feedback activity. Events
 * ids 1 and 2 from the shared EventRegistry are filtered in onEvent down to those sent by this
 * presenter for this ad and domain.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.android.yvideosdk.BitmapState;
import com.yahoo.mobile.client.android.yvideosdk.PlayerFacade;
import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.FeedbackActivity;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.loader.Ad;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.events.Event;
import com.yahoo.mobile.client.share.android.ads.core.events.EventListener;
import com.yahoo.mobile.client.share.android.ads.core.events.EventRegistry;
import com.yahoo.mobile.client.share.android.ads.core.events.IntentLauncher;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.video.AdConfig;
import com.yahoo.mobile.client.share.android.ads.video.VideoControl;
import com.yahoo.mobile.client.share.android.ads.video.VideoState;
import com.yahoo.mobile.client.share.android.ads.views.AdView;
import com.yahoo.mobile.client.share.android.ads.views.AdViewHost;
import com.yahoo.mobile.client.share.android.ads.views.AdViewListener;

/**
 * Presents a single ad, creating and binding its view and handling its view and event callbacks.
 */
public class AdPresenter extends AdRendererBase implements VideoControl, EventListener,
		AdViewListener, AdViewHost {

	/**
	 * The ad source this presenter shows; it is returned by getAdConfig and compared by identity
	 * against the adRequest of incoming events.
	 */
	private final AdSource adUnit;
	/**
	 * Backs the VideoControl getters and setters (player, info and two boolean flags); created
	 * once per presenter and never replaced.
	 */
	private VideoState adState;

	/**
	 * Layout assigned by a view manager through setPosition; it stays null until then and is the
	 * value handed to refresh in onAdLoaded.
	 */
	protected AdLayout position;

	/**
	 * Chooses the subclass from getLayoutType: 5 full page, 1 stream, 3 and 4 expandable with flag
	 * true and false, 6 card, 7 full-page card, 8 and 9 avatar with true and false. Any other
	 * value, such as 2, gets a plain AdPresenter, whose createView returns null. For example, type
	 * 4 gives ExpandableAdRenderer(context, adUnit, false). Every branch constructs an object, so
	 * the result is never null.
	 */
	public static AdPresenter create(AdEnvironment context, AdSource adUnit) {
		AdPresenter adapter = null;

		switch (adUnit.getLayoutType()) {
			case 5:
				adapter = new FullPageAdRenderer(context, adUnit);
				break;
			case 1:
				adapter = new StreamAdRenderer(context, adUnit);
				break;
			case 3:
				adapter = new ExpandableAdRenderer(context, adUnit, true);
				break;
			case 4:
				adapter = new ExpandableAdRenderer(context, adUnit, false);
				break;
			case 6:
				adapter = new CardAdPresenter(context, adUnit);
				break;
			case 7:
				adapter = new FullPageCardAdRenderer(context, adUnit);
				break;
			case 8:
				adapter = new AvatarAdPresenter(context, adUnit, true);
				break;
			case 9:
				adapter = new AvatarAdPresenter(context, adUnit, false);
				break;
			default:
				adapter = new AdPresenter(context, adUnit);
				break;
		}

		return adapter;
	}

	public AdPresenter(AdEnvironment context, AdSource adUnit) {
		super(context);
		this.adUnit = adUnit;

		// The registry is a single shared instance, so every presenter receives every id 1 and id
		// 2 event; onEvent therefore checks the sender and the ad before acting.
		getEventBus().register(1, this);
		getEventBus().register(2, this);

		adState = new VideoState();
	}

	/**
	 * Passing this presenter as host and listener routes the view's getters and callbacks back to
	 * this presenter.
	 */
	public View createView(Context context) {
		return createView(context, this, this);
	}

	/**
	 * Overridden by the layout-specific presenters.
	 */
	protected View createView(Context context, AdViewHost host, AdViewListener listener) {

		// Returning null here means a plain AdPresenter has no view of its own; subclasses return
		// their concrete AdView.
		return null;
	}

	protected boolean isOwnView(View view) {
		// Subclasses narrow ownership by also requiring their own view class, so a recycled view
		// from a different presenter type is rejected.
		return view != null && view instanceof AdView;
	}

	public void bindView(View view, ViewGroup parent) {
		// A view that fails the ownership check is left untouched rather than rebound.
		if (isOwnView(view)) {
			((AdView) view).bindAd(this, this);
		}
	}

	public void setPosition(AdLayout position) {
		this.position = position;
	}

	/************** HOST METHODS *********************/
	@Override
	public AdSource getAdConfig() {
		return adUnit;
	}

	@Override
	public AdDisplayStyle getAdSession() {
		AdUnit unit = adUnit.getAdUnit();
		// A display style exists only when the source's unit is an AdGroup; for any other unit
		// type this returns null.
		return unit instanceof AdGroup ? ((AdGroup)unit).getDisplayStyle() : null;
	}

	@Override
	public VideoControl getMediaSource() {
		// The presenter is itself the video control, so the view reads and writes the same
		// VideoState through it.
		return this;
	}

	@Override
	public PlayerFacade getPlayer() {
		return adState.getPlayer();
	}

	@Override
	public BitmapState getVideoInfo() {
		return adState.getInfo();
	}
	
	/************** AdViewHost - ADVIEWLISTENER *********************/
	
	@Override
	public void setAutoPlay(boolean autoPlay) {
		adState.setFullscreen(autoPlay);
	}
	
	@Override
	public void setCompleted(boolean completed) {
		adState.setCompleted(completed);
	}
	
	@Override
	public boolean isCompleted() {
		return adState.isFullscreen();
	}

	@Override
	public boolean isReady() {
		// The environment must be a WifiAdEnvironment; any other AdEnvironment makes this cast
		// throw ClassCastException, as in isFullscreen below.
		return ((WifiAdEnvironment)getEnvironment()).isWifiConnected();
	}

	@Override
	public boolean isFullscreen() {
		return ((WifiAdEnvironment)getEnvironment()).isEnabled();
	}

	@Override
	public boolean isPlaying() {
		return adState.isCompleted();
	}

	@Override
	public void setPlayer(PlayerFacade player) {
		adState.setPlayer(player);
	}

	@Override
	public void setVideoInfo(BitmapState state) {
		adState.setInfo(state);
	}

	@Override
	public void onAdLoaded(AdView view, AdPosition position) {
		// The source must be an Ad. refresh (the click) receives the layout from setPosition, not
		// the position argument, so it is null until setPosition has been called.
		Ad config = (Ad)getAdConfig();
		// The position argument only builds the descriptive string logged with code 1201; the ad
		// source is cast to Ad on the line above, so a source of another type throws there.
		String positionStr = position.toDescriptiveString(config);
		getEnvironment().getAdCore().getEventLogger().onLoadWithFlag(getAdConfig(), 1201, positionStr, "", true, true);
		config.refresh(view.getContext(), this.position);

	}

	@Override
	public void addEvent(int event, AdLayout position) {
		((Ad)getAdConfig()).loadAtPosition(event, position);
	}

	@Override
	public void onAdStarted(AdView view, AdPosition position) {
		// The view's position is added as an observer here; onAdResumed removes it through
		// removeObserver and onAdCompleted through Ad.unregisterObserver.
		getAdConfig().addObserver(position);
	}

	@Override
	public void onAdCompleted(AdView view, AdPosition position) {
		((Ad)getAdConfig()).unregisterObserver(position);
	}

	@Override
	public void onAdPaused(AdView view, AdPosition position) {
		// opens the feedback screen for this ad
		Context context = getEnvironment().getContext();
		Intent intent = new Intent(context, FeedbackActivity.class);
		intent.putExtra("layout_type", getAdConfig().getLayoutType());
		// Both values go into the AdConfig singleton, so a later call from any presenter
		// overwrites them.
		AdConfig.getInstance().presenter = this;
		AdConfig.getInstance().textSize = view.getFontSize();
		
		// The intent is started from the environment's context, not from the view's context.
		IntentLauncher.startIntent(context, intent);
	}

	@Override
	public void onAdResumed(AdView view, AdPosition position) {
		getAdConfig().removeObserver(position);
	}

	@Override
	public void onAdError(AdView view, AdPosition position) {
		getAdConfig().observeImpression(position);
	}

	/************** EVENTLISTENER *********************/
	
	public void onAdViewed(DomainEvent data) {
		Ad config = (Ad)getAdConfig();
		// The impression position is built from the current elapsedRealtime value and -1.
		config.observeImpression(new AdPosition(SystemClock.elapsedRealtime(), -1));
	}

	public void onAdTracked(DomainEvent data) {
		Ad ad = (Ad)getAdConfig();
		// The whole event object is passed on as the click handler data.
		ad.setClickHandler(data);
	}

	@Override
	public void onEvent(int eventId, Object sender, Event data) {
		// An event is handled only when all checks pass: sent by this presenter, a DomainEvent
		// with a non-empty domain, its adRequest the same object as this source, the source
		// actionable, and the domains equal. For example, id 1 with a null option passes every
		// check yet does nothing.
		if (this == sender && data != null && data instanceof DomainEvent) {
			DomainEvent config = (DomainEvent) data;
			if (!StringUtils.isEmpty(config.domain)) {
				AdSource adUnit = getAdConfig();
				if (adUnit == config.adRequest && adUnit.isActionable()) {
					// only handle events addressed to this ad's domain
					String domain = adUnit.getDomain();
					// getDomain must return non-null here, or equals throws NullPointerException.
					if (domain.equals(config.domain)) {
						switch (eventId) {
						case 1:
							if (config.option != null) {
								onAdTracked(config);
							}
							break;
						case 2:
							onAdViewed(config);
							break;
						}
					}
				}
			}
		}
	}
	
	@Override
	public int getPriority() {
		// Fixed priority 0 for the registry.
		return 0;
	}

	public EventRegistry getEventBus() {
		// Constructor and callers share this one registry instance.
		return EventRegistry.getInstance();
	}
}
