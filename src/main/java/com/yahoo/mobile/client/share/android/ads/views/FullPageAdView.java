/*
 * Renders an ad as a full-screen page: a screen-tall swipe-up section sits above a scrolling
 * content area, which lies over a reflected background image. The static factories inflate a
 * layout and then call bindAd. initViews looks up the views by tag, measures the display and wires
 * up the scroll, touch and click listeners. Each bind, style, color and listener override runs the
 * AdView base step and then hands the same host or listener to the FeedbackCard instance, which
 * can take over content binding entirely. Scrolling drives a half-speed parallax and a fade of the
 * clear image, and onAdLoaded applies font sizes that getFontSize later reports.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.share.android.ads.AdExtension;
import com.yahoo.mobile.client.share.android.ads.AdMarker;
import com.yahoo.mobile.client.share.android.ads.core.AdKind;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.feedback.FeedbackCard;
import com.yahoo.mobile.client.share.android.ads.resources.ResColor;
import com.yahoo.mobile.client.share.android.ads.resources.ResDrawable;
import com.yahoo.mobile.client.share.android.ads.resources.ResLayout;
import com.yahoo.mobile.client.share.android.ads.util.AdLoadListener;
import com.yahoo.mobile.client.share.android.ads.util.AdsUtils;
import com.yahoo.mobile.client.share.android.ads.util.NoOpAdCallback;
import com.yahoo.mobile.client.share.android.ads.util.ObservableScrollView;
import com.yahoo.mobile.client.share.android.ads.util.ReflectionImageView;
import com.yahoo.mobile.client.share.android.ads.util.ScrollListener;
import com.yahoo.mobile.client.share.android.ads.util.TextSize;
import com.yahoo.mobile.client.share.android.layout.XmlBlockInflater;

import java.net.URL;

@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class FullPageAdView extends AdView implements View.OnClickListener, AdExtension, AdLoadListener, ScrollListener
{
	// Controllers
	private Context context;
	// Starts as a NoOpAdCallback, and nothing in this class assigns it again.
	private AdMarker helper;
	// Built in the constructor with this view as both owner and AdExtension; every lifecycle
	// override below forwards to it after the base step.
	private FeedbackCard effectController;
	// Views
	private ImageView upIcon;
	private ImageView downArrow;
	private TextView swipeUpLabel;
	private RelativeLayout swipeUpContainer;
	ObservableScrollView scrollView;
	ReflectionImageView reflectionBackground;
	ImageView backgroundTop;
	private RelativeLayout contentSubWrapper;
	private RelativeLayout background;

	// Both stay 0 until initViews reads the display metrics, and onScrolled depends on them.
	int screenHeight = 0;
	float density = 0;
	Handler scrollHandler = new Handler();
	Runnable scrollRunnable = new ScrollToTopRunnable(this);

	// Font and sizes
	private TextSize fontSize = null;

	// The cast assumes the root of the bundled full-page layout is this class; bindAd runs before
	// returning, so callers get a populated view.
	public static FullPageAdView inflate(Context context, AdViewHost host, AdViewListener listener)
	{
		FullPageAdView view = (FullPageAdView) View.inflate(context, ResLayout.fullpage_ad, null);
		view.bindAd(host, listener);
		return view;
	}

	// Works like inflate but reads a precompiled XML block; if the inflater yields null, that null
	// is returned and bindAd is skipped.
	public static FullPageAdView createFromBytes(Context context, byte[] bytes, XmlBlockInflater inflater, AdViewHost host, AdViewListener listener)
	{
		FullPageAdView view = (FullPageAdView) inflater.inflateBytes(bytes, context, null, false);
		if (view != null)
		{
			view.bindAd(host, listener);
		}
		return view;
	}

	public FullPageAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		this.helper = new NoOpAdCallback();
		// Padding of 10dp horizontally and 8dp vertically, converted to pixels for this context
		// and later read through getInstallButtonPadding.
		this.installButtonPadding = new Point(AdsUtils.dpToPx(context, 10), AdsUtils.dpToPx(context, 8));
		this.effectController = new FeedbackCard(this, 5, this);
	}

	@Override
	protected void initViews()
	{
		super.initViews();
		// Every lookup is by tag; if the layout lacks one of these tags the field is null, and the
		// next call on it throws NullPointerException.
		upIcon = (ImageView) findViewWithTag("ads_ivUpIcon");
		upIcon.setImageResource(ResDrawable.icn_swipe_up);
		downArrow = (ImageView) findViewWithTag("ads_ivDownArrow");
		downArrow.setImageResource(ResDrawable.icn_readmore);
		swipeUpLabel = (TextView) findViewWithTag("ads_tvSwipeUpLabel");
		swipeUpContainer = (RelativeLayout) findViewWithTag("ads_rlSwipeUpForArticle");
		scrollView = (ObservableScrollView) findViewWithTag("ads_svContent");
		// Registers this view so that onScrolled receives every scroll offset of the content.
		scrollView.setScrollListener(this);
		reflectionBackground = (ReflectionImageView) findViewWithTag("ads_ivReflectionBackground");
		backgroundTop = (ImageView) findViewWithTag("ads_ivBackgroundTop");
		contentSubWrapper = (RelativeLayout) findViewWithTag("ads_rlContenSubWrapper");
		background = (RelativeLayout) findViewWithTag("ads_rlBackground");

		// All six click targets share onClick, which treats only adIconView differently.
		adIconView.setOnClickListener(this);
		learnMoreView.setOnClickListener(this);
		installButton.setOnClickListener(this);
		titleView.setOnClickListener(this);
		contentSubWrapper.setOnClickListener(this);
		contentWrapper.setOnClickListener(this);

		// Reads the default display so that the swipe-up container can fill exactly one screen
		// height and onScrolled has the height and density it uses.
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		mWindowManager.getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		// The swipe-up container takes the full pixel height of the display, so the ad content
		// begins one screen below the top of the scroll view.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
		swipeUpContainer.setLayoutParams(params);
		scrollView.setOnTouchListener(new FullPageTouchListener(this));
		// Runs last, after all lookups and listeners are in place.
		effectController.bindViews(this);
	}

	@Override
	public boolean isAdChanged(AdViewHost host, AdViewListener listener)
	{
		// The bitwise | evaluates effectController.needsRefresh even when the base already reports
		// a change.
		boolean res = super.isAdChanged(host, listener) | effectController.needsRefresh(host, listener);
		if (res)
		{
			// On any change the previous ad's bitmaps are cleared, so none of them stays visible
			// for the new ad.
			reflectionBackground.setBitmaps(null, null);
			backgroundTop.setImageBitmap(null);
			appIconView.setImageBitmap(null);
		}
		return res;
	}

	@Override
	protected void applyAdStyle(AdViewHost host)
	{
		super.applyAdStyle(host);
		effectController.updateFeedbackText(host);
	}

	@Override
	protected void applyThemeColors(AdViewHost host)
	{
		super.applyThemeColors(host);
		effectController.updateFeedbackView(host);
	}

	@Override
	protected void bindAdContent(AdViewHost host)
	{
		// When applyAdResult returns true, the feedback card has handled the content and the base
		// binding is skipped; when it returns false, the normal AdView binding runs.
		if (!effectController.applyAdResult(host))
			super.bindAdContent(host);
	}

	@Override
	public void setInteractionListener(AdViewListener listener)
	{
		super.setInteractionListener(listener);
		effectController.setEventHandler(listener);
	}

	@Override
	protected void showCpcLayout(AdSource ad)
	{
		// Hides every app-store view and leaves only learnMoreView as the call to action.
		downloadsView.setVisibility(View.GONE);
		appIconView.setVisibility(View.GONE);
		installButton.setVisibility(View.GONE);
		appNameView.setVisibility(View.GONE);
		categoryView.setVisibility(View.GONE);
		ratingView.setVisibility(View.GONE);
		learnMoreView.setVisibility(View.VISIBLE);
	}

	/**
	 * Fill in app store content
	 * 
	 * @param ad
	 */
	@Override
	protected void showCpiLayout(AdSource ad)
	{
		learnMoreView.setVisibility(View.GONE);
		appNameView.setVisibility(View.VISIBLE);
		appIconView.setVisibility(View.VISIBLE);
		installButton.setVisibility(View.VISIBLE);
		downloadsView.setVisibility(View.VISIBLE);
		categoryView.setVisibility(View.GONE);
		ratingView.setVisibility(View.GONE);

		// The cast assumes every ad sent to this layout implements AdKind; any other ad throws
		// ClassCastException.
		AdKind storeAd = (AdKind) ad;

		// ratings
		appNameView.setText(storeAd.getAppName());

		// A null download count clears the text, so the previous ad's count does not linger.
		String numDownloads = getDownloadCountText(storeAd);
		if (numDownloads != null)
		{
			downloadsView.setText(numDownloads);
		} else
		{
			downloadsView.setText("");
		}

		// A rating, when present, is drawn as stars in place of the category; without a rating the
		// category view is used.
		Double ratingValue = getRatingValue(storeAd);
		if (ratingValue != null)
		{
			showRatingStars(ratingValue, ratingView);
			ratingView.setVisibility(View.VISIBLE);
			categoryView.setVisibility(View.GONE);
		} else
		{
			// Show category
			if (!TextUtils.isEmpty(storeAd.getCategory()))
			{
				categoryView.setText(storeAd.getCategory());
			} else
			{
				categoryView.setVisibility(View.GONE);
				categoryView.setText("");
			}

			categoryView.setVisibility(View.VISIBLE);
			ratingView.setVisibility(View.GONE);
		}

		// app icon
		loadAppIcon(ad);
	}

	// The URL is derived from the ad, but the request is posted only when the ad has an image,
	// with width 0 passed through to the task.
	@Override
	public void loadAdImage(AdSource ad)
	{
		final URL imageUrl = getAdImageUrl(ad);
		if (ad.getImage() != null)
			loadReflectionImage(reflectionBackground, imageUrl, 0);
	}

	@Override
	public void onScrolled(ObservableScrollView scrollView, int l, int t, int oldl, int oldt)
	{
		// Swipe Up Section
		if (t > 0)
		{
			// top_body_iv
			RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) upIcon.getLayoutParams();
			// Setting the icon and label margins to half the offset makes them drift at half the
			// scroll speed; for example, t = 300 gives a topMargin of 150.
			iconParams.topMargin = t / 2;
			upIcon.setLayoutParams(iconParams);

			// Top_body_text
			RelativeLayout.LayoutParams labelParams = (RelativeLayout.LayoutParams) swipeUpLabel.getLayoutParams();
			labelParams.topMargin = t / 2;
			swipeUpLabel.setLayoutParams(labelParams);

			// invalidate view as top_body has been changed
			upIcon.requestLayout();
		}

		// Start Image Below Swipe Section
		// scroll background image
		background.scrollTo(reflectionBackground.getScrollX(), t / 2);

		int top = t / 2;// Reduce speed scroll by half of regular scroll
		// The fade updates only while top is at most half the screen height and is a whole
		// multiple of density; at density 2.0, only even values of top update it.
		if (top <= screenHeight / 2 && top % density == 0)
		{
			// Fade the clear image as the content scrolls
			float alphaForClearImage = (float) (screenHeight - top * 6) / screenHeight;

			// Example: with screenHeight 1920 and t 200, top is 100 and the alpha is (1920 - 600)
			// / 1920 = 0.6875.
			reflectionBackground.setAlphaForClearImage(alphaForClearImage);
		}
	}

	// Wraps the view, URL and width in a FullPageImageTask tied to this ad view and hands it to
	// the base postImageRequest.
	protected void loadReflectionImage(ReflectionImageView imageView, URL imageUrl, int width)
	{
		FullPageImageTask imageTask = new FullPageImageTask(this, imageView, imageUrl, width);
		super.postImageRequest(imageTask);
	}

	// Builds a four-stop gradient for contentWrapper. It is transparent over the share covered by
	// one reflection image, then light, then medium up to where contentSubWrapper begins, then
	// dark at the end.
	protected void applyGradientBackground()
	{
		int imageViewHeight = reflectionBackground.getOneImageHeight();
		int fullImageHeight = AdsUtils.getContentHeight(getContext()) - AdsUtils.getActionBarHeight(getContext());
		int backgroundColor1 = getResources().getColor(ResColor.article_backend_light);
		int backgroundColor2 = getResources().getColor(ResColor.article_backend_medium);
		int backgroundColor3 = getResources().getColor(ResColor.article_backend_dark);

		// Example: an image height of 600 over a full height of 1800 gives a start of 0.333; a
		// 400px contentSubWrapper gives a mid stop of 1 - 0.222 = 0.778.
		float gradientStart = (float) imageViewHeight / (float) fullImageHeight;
		float gradientMid = 1 - ((float) contentSubWrapper.getHeight() / fullImageHeight);

		float[] gradientStops = { 0f, gradientStart, gradientMid, 1.0f };
		int[] colors = { Color.TRANSPARENT, backgroundColor1, backgroundColor2, backgroundColor3 };
		GradientShaderFactory pbsf = new GradientShaderFactory(this, colors, gradientStops);
		// A PaintDrawable with a RectShape, so the shader from the factory fills a plain
		// rectangle.
		PaintDrawable p = new PaintDrawable();
		p.setShape(new RectShape());
		p.setShaderFactory(pbsf);
		// setBackgroundDrawable is deprecated from API 16
		if (Build.VERSION.SDK_INT >= 16)
			contentWrapper.setBackground(p);
		else
			contentWrapper.setBackgroundDrawable(p);
	}

	@Override
	public void onClick(View view)
	{
		// Only the ad icon sends its own event codes; the title, both buttons and both content
		// wrappers all report the same event.
		if (view == adIconView)
		{
			notifyEvent(1, 3);
		} else
		{
			notifyEvent(0, 0);
		}
	}

	// Returns this view, which implements AdLoadListener and receives font sizes through
	// onAdLoaded.
	public AdLoadListener getFontResizeListener()
	{
		return this;
	}

	@Override
	public void onAdLoaded(TextSize textSize)
	{
		setFontSizeForTitle(textSize.titleSize);
		setFontSizeForBody(textSize.bodySize);
		setTitleTopMargin(textSize.titleTopMargin);
		// Resets contentSubWrapper to full width and wrap-content height, so it resizes to fit the
		// new text sizes.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		contentSubWrapper.setLayoutParams(params);
		effectController.applyTextSize(textSize);
		// Stored last, so getFontSize returns null until the first onAdLoaded has finished.
		fontSize = textSize;
	}

	@Override
	public TextSize getFontSize()
	{
		return fontSize;
	}

	private void setFontSizeForTitle(float fontSize)
	{
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	private void setFontSizeForBody(float fontSize)
	{
		categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		// The sponsor label is one pixel smaller than the other body text; a 30px body size gives
		// 29px.
		sponsorTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize - 1);
		summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		sponsorNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		learnMoreView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
	}

	private void setTitleTopMargin(int marginValue)
	{
		// If adIconView has no layout params yet, the margin is skipped without an error.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adIconView.getLayoutParams();
		if(params != null)
		{
			params.topMargin = marginValue;
			adIconView.setLayoutParams(params);
		}
	}

	// Returns this view, which is its own AdExtension.
	public AdExtension getTriggerEffectDispatcher()
	{
		return this;
	}

	@Override
	public void setContentVisible(boolean visible)
	{
		// The background and the scroll view are always shown or hidden together; GONE also
		// removes both from layout.
		if (visible)
		{
			background.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
		}
		else
		{
			background.setVisibility(View.GONE);
			scrollView.setVisibility(View.GONE);
		}
	}
}
