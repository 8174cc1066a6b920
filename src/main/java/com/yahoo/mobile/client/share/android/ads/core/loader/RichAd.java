/*
 * App-install ad of type 2 that adds app details such as rating, hero image, package name and
 * download count to the base ad. Its setters return RichAd while the inherited ones return Ad. A
 * setter chain must therefore call the RichAd setters before any inherited one, or cast back.
 */
package com.yahoo.mobile.client.share.android.ads.core.loader;

import com.yahoo.mobile.client.share.android.ads.core.AdAction;
import com.yahoo.mobile.client.share.android.ads.core.AdContext;
import com.yahoo.mobile.client.share.android.ads.core.AdImage;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.InteractionSpec;

import org.json.JSONObject;

public final class RichAd extends Ad implements AdKind {

	public RichAd(AdContext context, AdUnit unit, JSONObject json) {
		super(context, unit, json);
	}

	@Override
	public int getType() {
		return 2;
	}
	
	@Override
	public AdAction getAction() {
		// Returns the same value as the inherited getAction: the callback holder.
		return super.getCallbackHolder();
	}
	
	/**
	 * Hides the base class's headline field. Because getHeadline and setHeadline are both
	 * overridden, even calls through an Ad reference read and write this field.
	 */
	private String headline;
	private double rating;
	private AdImage heroImage;
	private String subtitle;
	private String caption;
	private String badge;
	private int count;
	private InteractionSpec interaction;
	
	@Override
	public String getHeadline() {
		return headline;
	}

	/**
	 * Has the same signature as Ad.setHeadline with a narrower return type, so it overrides that
	 * method.
	 */
	public RichAd setHeadline(String headline) {
		this.headline = headline;
		return this;
	}

	@Override
	public double getRating() {
		return rating;
	}

	public RichAd setRating(double rating) {
		this.rating = rating;
		return this;
	}

	@Override
	public AdImage getHeroImage() {
		return heroImage;
	}

	public RichAd setHeroImage(AdImage heroImage) {
		this.heroImage = heroImage;
		return this;
	}

	@Override
	public String getSubtitle() {
		return subtitle;
	}

	public RichAd setSubtitle(String subtitle) {
		this.subtitle = subtitle;
		return this;
	}

	@Override
	public String getCaption() {
		return caption;
	}

	public RichAd setCaption(String caption) {
		this.caption = caption;
		return this;
	}
	
	@Override
	public InteractionSpec getInteraction() {
		return interaction;
	}
	public RichAd setInteraction(InteractionSpec is) {
		this.interaction = is; return this;
	}
	
	
	
	@Override
	public int getCount() {
		return count;
	}
	
	public RichAd setCount(int count) {
		this.count = count; return this;
	}
	
	public RichAd setBadge(String badge) {
		this.badge = badge; return this;
	}

	private String packageName;
	private String ratingRaw;
	private String appName;
	private int minDownloads;

	@Override
	public String getPackageName() {
		return packageName;
	}

	public RichAd setPackageName(String packageName) {
		this.packageName = packageName; return this;
	}

	public RichAd setRatingRaw(String ratingRaw) {
		this.ratingRaw = ratingRaw; return this;
	}

	@Override
	public String getAppName() {
		return appName;
	}

	public RichAd setAppName(String appName) {
		this.appName = appName; return this;
	}

	@Override
	public int getDownloadCount() {
		// Returns the value stored by setMinDownloads.
		return minDownloads;
	}

	public RichAd setMinDownloads(int minDownloads) {
		this.minDownloads = minDownloads; return this;
	}
	
}
