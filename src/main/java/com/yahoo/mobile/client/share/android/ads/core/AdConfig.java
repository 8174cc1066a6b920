/*
 * Exposes a built feedback configuration through read-only accessors. Each accessor reads one
 * field of the FeedbackConfig held in settings, and text accessors resolve the locale through
 * lookupLocalized. Instances are made only inside the package, normally by
 * AdConfigBuilder.build(), which fills settings from the builder. duplicate() from the base class
 * pairs createInstance with copyInto to produce another AdConfig.
 */
package com.yahoo.mobile.client.share.android.ads.core;

import android.util.Pair;

import java.util.List;

public class AdConfig extends CopyableSettings {
	
	/**
	 * Assigned by AdConfigBuilder.applyTo. Every accessor below dereferences it, so it must be set
	 * before any getter is called, or the getter throws NullPointerException.
	 */
	FeedbackConfig settings;
	
	AdConfig() {
	}
	
	@Override
	protected CopyableSettings createInstance() {
		return new AdConfig();
	}

	@Override
	protected CopyableSettings copyInto(CopyableSettings other)
			throws CloneNotSupportedException {
		final AdConfig copy = (AdConfig) other;
		
		// A null source leaves the new copy's field null instead of calling copy() on nothing.
		if (this.settings != null)
			copy.settings = this.settings.copy();
		
		return copy;
	}
	
	public boolean isClickable() {
		return settings.enabled;
	}
	
	public AdImage getImage() {
		return settings.feedbackStyle;
	}
	
	public int getTitleMaxLines() {
		return settings.hiddenTextColor;
	}
	
	public String getTitleText(String locale) {
		return lookupLocalized(settings.feedbackIconUrls, locale);
	}
	
	public int getBodyMaxLines() {
		return settings.hiddenSubtextColor;
	}
	
	public String getBodyText(String locale) {
		return lookupLocalized(settings.submittedText, locale);
	}
	
	public int getCtaMaxLines() {
		return settings.submittedTextColor;
	}
	
	public String getCtaText(String locale) {
		return lookupLocalized(settings.hiddenSubtext, locale);
	}
	
	public int getSponsorMaxLines() {
		return settings.submittedSubtextColor;
	}
	
	public String getSponsorText(String locale) {
		return lookupLocalized(settings.submittedSubtext, locale);
	}
	
	public int getBackgroundColor() {
		return settings.feedbackBackgroundColor;
	}
	
	public int getTitleColor() {
		return settings.feedbackTextColor;
	}
	
	public String getTitle(String locale) {
		return lookupLocalized(settings.feedbackText, locale);
	}
	
	public List<Pair<String, String>> getOptions(String locale) {
		// Unlike the text getters, there is no "*" fallback here: a locale missing from the map,
		// or a null map, yields null.
		List<Pair<String, String>> result = null;
		
		if (settings.feedbackOptions != null)
			result = settings.feedbackOptions.get(locale);
		
		return result;
	}
	
	public String getSubmitText(String locale) {
		return lookupLocalized(settings.feedbackSubmitText, locale);
	}
	
	public String getFooterText(String locale) {
		return lookupLocalized(settings.feedbackInfoText, locale);
	}
	
	public String getBadgeText(String locale) {
		return lookupLocalized(settings.hideText, locale);
	}
	
	public int getOptionTextColor() {
		return settings.feedbackOptionsColor;
	}
	
	public int getInfoTextColor() {
		return settings.feedbackInfoTextColor;
	}
}
