/*
 * Holds the content and tracking data of one ad. Chained setters that return the ad fill it, and
 * the AdSource getters read back those fields. Loading, refreshing and listener registration are
 * passed to the AdContext given at construction, with the ad itself as an argument. A feedback
 * state kept in the AdExtras map is 0 at construction, 1 when a clickable config is set, 2 after
 * unregisterObserver and 3 after setClickHandler; whichever of these calls ran last decides the
 * value. Subclasses fix the ad type by implementing getType.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.Html;

import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdConfig;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdPosition;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.MediaAssets;
import com.yahoo.mobile.client.share.android.ads.core.events.DomainEvent;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;

import java.net.URL;

import org.json.JSONObject;

public abstract class Ad implements AdSource {
	private AdUnit unit;
	private JSONObject json;
	private AdSettings settings;
	private String placementId;
	private int sequence;
	private ImageInfo icon;
	private ImageInfo image;
	private String category;
	private CharSequence titleText;
	private CharSequence sponsorText;
	private String callToAction;
	private String sponsor;
	private String body;
	private String title;
	private String trackingKey;
	private String clickKey;
	private URL landingUrl;
	/**
	 * Starts at 0 and changes only through setDisplayState.
	 */
	private int displayState = 0;
	/**
	 * Read from SystemClock.elapsedRealtime, which counts milliseconds since boot including deep
	 * sleep, so compare it only with readings of that same clock, not with
	 * System.currentTimeMillis.
	 */
	private final long createdTime;
	private long loadTime;
	private short flags;
	private AdConfig config;
	/**
	 * The single AdAction behind getAction and, by a cast, behind getVideoTracking and
	 * getMediaAssets.
	 */
	private AdAction callbackHolder;

	private String extra;
	
	/**
	 * Created in the constructor, so it is never null; it holds the feedback state as an Integer
	 * under the key FEEDBACK_STATE.
	 */
	private AdExtras extras;
	private AdContext context;
	
	private URL clickUrl;
	
	private URL impressionUrl;
	
	public Ad(AdContext context, AdUnit unit, JSONObject json) {
		this.context = context;
		this.unit = unit;
		this.json = json;
		this.createdTime = SystemClock.elapsedRealtime();
		extras = new AdExtras();
		// Seeds the map so getFeedbackState reads 0 from a stored entry rather than from its
		// missing-key default.
		putFeedbackState(0);
	}
	
	// Ad server fields (stream/config/ResponseParser)
	private String adId;
	private int layoutType;
	private String headline;
	private String headlineRaw;
	private String summary;
	private String summaryRaw;
	private String inventorySourceId;
	private ImageInfo hqImage;
	private int mediaType;
	private URL shareUrl;
	private long lastClickTime;

	/** Type of the ad: 1 for a click-through (cpc) ad, 2 for an app-install (cpi) ad. */
	@Override
	public abstract int getType();

	@Override
	public String getAdId() {
		return adId;
	}

	public Ad setId(String adId) {
		this.adId = adId;
		return this;
	}

	@Override
	public int getLayoutType() {
		return layoutType;
	}

	public Ad setLayoutType(int layoutType) {
		this.layoutType = layoutType;
		return this;
	}

	@Override
	public String getHeadline() {
		return headline;
	}

	public Ad setHeadline(String headline) {
		this.headline = headline;
		return this;
	}

	public Ad setHeadlineRaw(String headlineRaw) {
		this.headlineRaw = headlineRaw;
		return this;
	}

	@Override
	public String getSummary() {
		return summary;
	}

	public Ad setSummary(String summary) {
		this.summary = summary;
		return this;
	}

	public Ad setSummaryRaw(String summaryRaw) {
		this.summaryRaw = summaryRaw;
		return this;
	}

	public String getInventorySourceId() {
		return inventorySourceId;
	}

	public Ad setInventorySourceId(String inventorySourceId) {
		this.inventorySourceId = inventorySourceId;
		return this;
	}

	public Ad setHqImage(ImageInfo hqImage) {
		this.hqImage = hqImage;
		return this;
	}

	/** 1 when the ad has a video, else 0. */
	@Override
	public int getMediaType() {
		return mediaType;
	}

	public Ad setMediaType(int mediaType) {
		this.mediaType = mediaType;
		return this;
	}

	/** Domain of the feedback, sent with the feedback events. */
	@Override
	public String getDomain() {
		// Returns the tracking key, the same value as getTrackingKey; no separate domain field
		// exists.
		return trackingKey;
	}

	/** Feedback beacon URL with its $(AD_FEEDBACK) macro. */
	@Override
	public String getFeedbackUrl() {
		// Returns the click key, the same value as getClickKey.
		return clickKey;
	}

	public Ad setShareUrl(URL shareUrl) {
		this.shareUrl = shareUrl;
		return this;
	}

	@Override
	public URL getClickUrl() {
		return clickUrl;
	}

	/** The video, whose beacon URLs BaseAd sends; null for an ad without video. */
	@Override
	public AdVideo getVideoTracking() {
		// Casts the callback holder: the result is null when none is set, and the cast throws
		// ClassCastException when the holder is an AdAction that is not an AdVideo.
		return (AdVideo) getCallbackHolder();
	}

	/** The video's cover image; null for an ad without video. */
	@Override
	public MediaAssets getMediaAssets() {
		// Returns the same object as getVideoTracking, seen through its MediaAssets type.
		return getVideoTracking();
	}

	public long getLastClickTime() {
		return lastClickTime;
	}

	public void setLastClickTime(long lastClickTime) {
		this.lastClickTime = lastClickTime;
	}

	public AdAction getCallbackHolder() {
		return callbackHolder;
	}

	public void setCallbackHolder(AdAction callbackHolder) {
		this.callbackHolder = callbackHolder;
	}

	@Override
	public AdAction getAction() {
		return getCallbackHolder();
	}
	
	@Override
	public void load(Context context, AdLayout v) {
		// The Context parameter shadows the AdContext field of the same name, which is why the
		// field is reached through this.context.
		this.context.loadAdInContext(context, this, v);
	}

	public void refresh(Context context, AdLayout v) {
		this.context.refreshAd(context, this, v);
	}

	@Override
	public void removeObserver(AdPosition position){
		context.registerDismissListener(this, position);
	}

	@Override
	public void addObserver(AdPosition position) {
		context.registerListener(this, position);
	}

	@Override
	public void observeImpression(AdPosition position) {
		context.registerImpressionListener(this, position);
	}

	public void unregisterObserver(AdPosition position) {
	     // Sets feedback state 2 before the AdContext drops the listener, so the state is already
	     // updated while unregistering runs.
	     putFeedbackState(2);
	     context.unregisterListener(this, position);
	}
	
	public void loadAtPosition(int position, AdLayout layout) {
	     context.loadAdAtPosition(position, this, layout);
	}
	
	public void setClickHandler(DomainEvent event) {
	    // Sets feedback state 3 before the click handler is registered with the AdContext.
	    putFeedbackState(3);
	    context.registerClickHandler(this, event);
	}
	
	@Override
	public AdUnit getAdUnit() {
		return unit;
	}
	
	@Override
	public String getBody() {
		return body;
	}

	public Ad setBody(String body) {
		this.body = body;
		return this;
	}
	
	@Override
	public String getTitle() {
		return title;
	}

	public Ad setTitle(String title) {
		this.title = title;
		return this;
	}

	@Override
	public String getPlacementId() {
		return placementId;
	}

	public Ad setPlacementId(String placementId) {
		this.placementId = placementId;
		return this;
	}

	@Override
	public int getSequence() {
		return sequence;
	}

	public Ad setSequence(int sequence) {
		this.sequence = sequence;
		return this;
	}

	@Override
	public String getCallToAction() {
		return callToAction;
	}

	public Ad setCallToAction(String callToAction) {
		this.callToAction = callToAction;
		return this;
	}

	@Override
	public CharSequence getTitleText() {
		// Falls back to the plain call-to-action string until setTitleText has stored an HTML
		// title, so the result is null only when both are unset.
		return titleText != null ? titleText : this.callToAction;
	}

	public Ad setTitleText(String s) {
		if (s != null) {
			// Html.fromHtml turns the markup into a styled Spanned; a null argument is ignored and
			// keeps any earlier title text.
			this.titleText = Html.fromHtml(s);
		}
		
		return this;
	}

	@Override
	public String getSponsor() {
		return sponsor;
	}

	public Ad setSponsor(String sponsor) {
		this.sponsor = sponsor;
		return this;
	}

	@Override
	public CharSequence getSponsorText() {
		// Falls back to the plain sponsor string when no HTML sponsor text has been set.
		return sponsorText != null ? sponsorText : this.sponsor;
	}
	
	public Ad setSponsorText(String s) {
		if (s != null) {
			// Parses HTML the same way setTitleText does; a null argument keeps the earlier value.
			this.sponsorText = Html.fromHtml(s);
		}
		
		return this;
	}

	@Override
	public AdImage getIcon() {
		return icon;
	}

	public Ad setIcon(ImageInfo icon) {
		this.icon = icon;
		return this;
	}

	@Override
	public AdImage getImage() {
		return image;
	}

	public Ad setImage(ImageInfo image) {
		this.image = image;
		return this;
	}
	
	@Override
	public String getCategory() {
		return category;
	}

	public Ad setCategory(String category) {
		this.category = category;
		return this;
	}

	@Override
	public int getDisplayState() {
		return displayState;
	}

	public Ad setDisplayState(int displayState) {
		this.displayState = displayState;
		return this;
	}

	@Override
	public int getFeedbackState() {
		// Only putFeedbackState writes this key, and always with an int, so the unboxing cast
		// holds.
		if (!extras.containsKey("FEEDBACK_STATE")){
			return 0;
		} else {
			return (Integer) extras.get("FEEDBACK_STATE");			
		}
	}
	
	public long getLoadTime() {
		return loadTime;
	}
	
	/**
	 * Stored as given; the ad never sets it itself, so the caller decides which clock it comes
	 * from.
	 */
	public void setLoadTime(long loadTime) {
		this.loadTime = loadTime;
	}
	
	/**
	 * Time when the ad object is constructed.
	 */
	public long getCreatedTime() {
		return createdTime;
	}
	
	public short getFlags() {
		return this.flags;
	}
	
	public Ad setFlags(short flags) {
		this.flags = flags;
		return this;
	}

	@Override
	public String toString() {
		// Shows only the type, for example {Ad[type=2]} for a RichAd.
		return "{Ad[type=" + getType() + "]}";
	}
	
	@Override
	public AdSettings getSettings() {
		return settings;
	}

	public Ad setSettings(AdSettings settings) {
		this.settings = settings;
		return this;
	}

	@Override
	public AdConfig getConfig() {
		return config;
	}

	public Ad setConfig(AdConfig config) {
		this.config = config;

		// Calls config without a null check, so passing null throws NullPointerException; a config
		// that is not clickable leaves the feedback state unchanged.
		if (config.isClickable()) {
			this.putFeedbackState(1);
		}
		
		return this;
	}
	
	public Ad setClickUrl(URL clickUrl) {
		this.clickUrl = clickUrl;
		return this;
	}
	
	/**
	 * @return the impressionUrl
	 */
	@Override
	public URL getImpressionUrl() {
		return impressionUrl;
	}

	/**
	 * @param impressionUrl the impressionUrl to set
	 */
	public Ad setImpressionUrl(URL impressionUrl) {
		this.impressionUrl = impressionUrl;
		return this;
	}

	@Override
	public String getExtra() {
		return this.extra;
	}

	public Ad setExtra(String extra) {
		this.extra = extra;
		return this;
	}

	@Override
	public String getTrackingKey() {
		return trackingKey;
	}

	public Ad setTrackingKey(String trackingKey) {
		this.trackingKey = trackingKey;
		return this;
	}

	@Override
	public String getClickKey() {
		return clickKey;
	}
	
	public Ad setClickKey(String clickKey) {
		this.clickKey = clickKey;
		return this;
	}
	
	@Override
	public URL getLandingUrl() {
		return landingUrl;
	}
	
	public Ad setLandingUrl(URL landingUrl) {
		this.landingUrl = landingUrl;
		return this;
	}
	
	@Override
	public boolean isActionable() {
	   // All five conditions must hold: a clickable config, a click key and a tracking key that
	   // StringUtils.isEmpty rejects as empty, and a landing URL. For example, a clickable ad with
	   // both keys but no landing URL returns false.
	   return getConfig() != null 
	         && getConfig().isClickable() 
	         && !StringUtils.isEmpty(clickKey) 
	         && landingUrl != null
	         && !StringUtils.isEmpty(trackingKey);
	}
	
	private Ad putFeedbackState(int feedbackState) {
		// The int is autoboxed to Integer, which is the type getFeedbackState casts back to.
		this.extras.put("FEEDBACK_STATE", feedbackState);
		return this;
	}
}
