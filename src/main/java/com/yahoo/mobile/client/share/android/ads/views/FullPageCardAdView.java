/*
 * Renders an ad as a full-page card, using the AdView binding flow with card-styled buttons and
 * fixed fonts. The factories inflate the card layout and bind it. initViews and the two
 * button-bind overrides each set the same padding and card background after calling the base, so
 * those are the values left in place. The style, content and listener overrides call the base
 * first and then forward to the FeedbackCard, which can take over content binding.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.android.fonts.FontType;
import com.yahoo.android.fonts.FontUtils;
import com.yahoo.mobile.client.share.android.ads.core.AdSettings;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.TextProvider;
import com.yahoo.mobile.client.share.android.ads.core.util.StringUtils;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackCard;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.resources.ResourceIds;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

public class FullPageCardAdView extends AdView
{
	// Controllers
	private FeedbackCard effectController;

	/**
	 * The cast assumes the root of the card layout is this class; bindAd runs before the view is
	 * returned.
	 */
	public static FullPageCardAdView inflate(Context context, AdViewHost host, AdViewListener listener)
	{
		FullPageCardAdView view = (FullPageCardAdView) View.inflate(context, ResLayout.fullpage_card_ad, null);
		view.bindAd(host, listener);
		return view;
	}

	/**
	 * If the inflater returns null, that null goes back to the caller and bindAd is skipped.
	 */
	public static FullPageCardAdView createFromBytes(Context context, byte[] bytes, XmlBlockInflater inflater, AdViewHost host, AdViewListener listener)
	{
		FullPageCardAdView view = (FullPageCardAdView) inflater.inflateBytes(bytes, context, null, false);
		if (view != null)
		{
			view.bindAd(host, listener);
		}
		return view;
	}

	public FullPageCardAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Padding of 16dp horizontally and 8dp vertically, applied to both the learn-more and
		// install buttons through getInstallButtonPadding.
		this.installButtonPadding = new Point(AdsUtils.dpToPx(context, 16), AdsUtils.dpToPx(context, 8));
		this.effectController = new FeedbackCard(this, 7, this);
	}

	/**
	 * Bind UI
	 */
	@Override
	protected void initViews()
	{
		super.initViews();
		Point p = getInstallButtonPadding();
		// learnMoreView gets the same padding and card background as the install button.
		learnMoreView.setPadding(p.x, p.y, p.x, p.y);
		learnMoreView.setBackgroundResource(ResDrawable.btn_install_card);
		installButton.setBackgroundResource(ResDrawable.btn_install_card);

		// feedback field
		effectController.bindViews(this);
	}

	@Override
    protected boolean isAdChanged(AdViewHost host, AdViewListener listener)
    {
	    // The bitwise | evaluates needsRefresh even when the base already reports a change.
	    return super.isAdChanged(host, listener) | effectController.needsRefresh(host, listener);
    }

	/**
	 * Apply styling
	 * 
	 * @param host
	 */
	@Override
	protected void applyAdStyle(AdViewHost host)
	{
		super.applyAdStyle(host);

		effectController.updateFeedbackText(host);
	}

	@Override
	protected void bindAdContent(AdViewHost host)
	{
		// A true result from applyAdResult means the feedback card handled the content, so the
		// base binding is skipped.
		if (!effectController.applyAdResult(host))
			super.bindAdContent(host);
	}

	@Override
	protected void bindVideoCallToAction(AdSource ad, AdSettings host, String forceIconLayer)
	{
		// The base binding runs first; the lines after it replace its padding, background, text
		// color and text.
		super.bindVideoCallToAction(ad, host, forceIconLayer);

		// The cast assumes the settings object also implements TextProvider; otherwise it throws
		// ClassCastException.
		TextProvider text = (TextProvider) host;

		Point p = getInstallButtonPadding();
		learnMoreView.setPadding(p.x, p.y, p.x, p.y);
		learnMoreView.setBackgroundResource(ResDrawable.btn_install_card);
		learnMoreView.setTextColor(text.getPriority());

		String setBText = text.getText(forceIconLayer);
		// When StringUtils.isEmpty reports the provider text empty, the localized learn-more
		// resource string is used.
		if (StringUtils.isEmpty(setBText))
			setBText = getContext().getString(ResourceIds.ymad_learn_more);

		learnMoreView.setText(setBText);
	}

	@Override
	protected void bindInstallButton(AdSource ad, AdSettings host, String forceIconLayer)
	{
		super.bindInstallButton(ad, host, forceIconLayer);

		Point p = getInstallButtonPadding();
		installButton.setPadding(p.x, p.y, p.x, p.y);
		installButton.setBackgroundResource(ResDrawable.btn_install_card);
	}

	@Override
	protected void setFonts(Context context)
	{
		// Assigns a fixed Roboto weight to each text view.
		FontUtils.applyFont(context, titleView, FontType.ROBOTO_MEDIUM);
		FontUtils.applyFont(context, sponsorNameView, FontType.ROBOTO_BOLD);
		FontUtils.applyFont(context, sponsorTextView, FontType.ROBOTO_REGULAR);
		// Adds bold style on top of the regular face that was just applied to the sponsor text.
		sponsorTextView.setTypeface(sponsorTextView.getTypeface(), Typeface.BOLD);
		FontUtils.applyFont(context, installButton, FontType.ROBOTO_MEDIUM);
		FontUtils.applyFont(context, downloadsView, FontType.ROBOTO_MEDIUM);
		FontUtils.applyFont(context, categoryView, FontType.ROBOTO_LIGHT);
		FontUtils.applyFont(context, appNameView, FontType.ROBOTO_MEDIUM);
		FontUtils.applyFont(context, summaryView, FontType.ROBOTO_REGULAR);
	}

	@Override
	public void setInteractionListener(AdViewListener listener)
	{
		super.setInteractionListener(listener);
		effectController.setEventHandler(listener);
	}
}
