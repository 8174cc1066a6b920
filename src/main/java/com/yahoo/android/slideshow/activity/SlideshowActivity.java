/*
 * Shows photos full screen, one pager page per element. launch packs the elements and the start
 * index into an intent; onCreate reads them back, binds the caption, attribution and page-number
 * views, and builds the pager. Selecting a page refreshes those texts and resets the neighbouring
 * images, while scrolling cross-fades the two visible images. A confirmed single tap, passed
 * through SlideshowGestureListener, switches between full screen and the visible caption. A fade
 * transition is forced on launch and again on pause.
 */
package com.yahoo.android.slideshow.activity;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.JELLY_BEAN;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.SlideshowPagerAdapter;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.yahoo.android.slideshow.LayoutIds;
import com.yahoo.android.slideshow.StringIds;
import com.yahoo.android.slideshow.ViewIds;
import com.yahoo.android.slideshow.util.DimensionUtils;
import com.yahoo.android.slideshow.util.FontFace;
import com.yahoo.android.slideshow.util.TypefaceLoader;
import com.yahoo.android.slideshow.fragment.SlideshowFragment;
import com.yahoo.android.slideshow.model.SlideShowElement;
import com.yahoo.android.slideshow.pager.SlideshowPager;
import com.yahoo.android.slideshow.view.CaptionContainer;
import com.yahoo.android.slideshow.view.TouchImageView;
import com.yahoo.mobile.client.share.logging.AppLog;
import com.yahoo.mobile.client.share.util.Utils;

public class SlideshowActivity extends FragmentActivity implements OnPageChangeListener {

	/**
	 * Starts as an empty array, so code reading it finds a zero-length array rather than null when
	 * the intent carries no photos.
	 */
	protected SlideShowElement[] elements = new SlideShowElement[0];

	protected SlideshowPagerAdapter pagerAdapter;

	protected SlideshowPager pager;
	protected GestureDetector gestureDetector;
	protected SimpleOnGestureListener gestureListener = new SlideshowGestureListener(SlideshowActivity.this);
	protected int startPosition;

	protected Window window;

	protected CaptionContainer captionContainer;
	private TextView captionView;
	private TextView imageProviderView;
	private TextView pageNumberView;
	/**
	 * Set true once views are bound; it is read only in onPageScrolled, which clears it on the
	 * first scroll.
	 */
	protected boolean initialized;

	/**
	 * An empty or null array only logs an error and starts nothing. The fade override comes right
	 * after startActivity, which is when overridePendingTransition applies to the new screen.
	 */
	public static void launch(Context context, SlideShowElement[] elements, int position) {
		if (Utils.isEmptyArray(elements)) {
			AppLog.error("SlideshowActivity", "launchActivity aborted, no photos");
		} else {
			final Intent intent = new Intent(context, SlideshowActivity.class);
			Bundle extras = new Bundle();
			extras.putParcelableArray("key_slideshow_photos", elements);
			extras.putInt("key_slideshow_position", position);
			intent.putExtras(extras);
			context.startActivity(intent);
			overrideFadeTransition(context);
		}
	}

	@Override
	protected void onPause() {
		overrideFadeTransition(this);
		super.onPause();
	}

	/**
	 * Unwraps ContextThemeWrapper layers until it reaches an Activity, then sets the fade
	 * transitions. Any other context, such as an application context, is left untouched.
	 */
	protected static void overrideFadeTransition(Context context) {
		while (!(context instanceof Activity) && context instanceof ContextThemeWrapper) {
			context = ContextThemeWrapper.class.cast(context).getBaseContext();
		}
		if (context instanceof Activity) {
			final Activity activity = Activity.class.cast(context);
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_slide_show);

		window = getWindow();
		if (SDK_INT < JELLY_BEAN) {
			window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		// Order matters: the extras fill elements and startPosition, and the views must be bound
		// before setupPager builds the adapter and selects the first page.
		this.loadIntentExtras();
		this.bindViews();
		this.setupPager();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * A missing intent or missing extras only logs and keeps the current array; a null or empty
	 * photo array resets elements to length zero.
	 */
	protected void loadIntentExtras() {
		final Intent intent = this.getIntent();
		if (null == intent) {
			AppLog.error("SlideshowActivity", "no intent");
		} else {
			final Bundle extras = intent.getExtras();
			if (null == extras) {
				AppLog.error("SlideshowActivity", "no intent extras");
			} else {
				Parcelable[] photos = extras.getParcelableArray("key_slideshow_photos");
				if (Utils.isEmptyArray(photos)) {
					AppLog.error("SlideshowActivity", "no photos");
					elements = new SlideShowElement[0];
				} else {
					elements = new SlideShowElement[photos.length];
					// A Parcelable[] cannot be cast to SlideShowElement[], so the items are copied
					// into a typed array. An item of any other type would throw
					// ArrayStoreException.
					System.arraycopy(photos, 0, elements, 0, photos.length);
				}
				// getInt returns 0 when the key is absent, so the slideshow then opens on the
				// first page.
				startPosition = extras.getInt("key_slideshow_position");
			}
		}
	}

	private void bindViews() {
		pager = (SlideshowPager) findViewById(ViewIds.vpSlideshow);
		pageNumberView = (TextView) findViewById(ViewIds.tvPageNumber);
		captionView = (TextView) findViewById(ViewIds.tvCaption);
		imageProviderView = (TextView) findViewById(ViewIds.tvImageProvider);
		captionContainer = (CaptionContainer) findViewById(ViewIds.rlCaptionContainer);
		initialized = true;
	}

	protected void setupPager() {
		pagerAdapter = new SlideshowPagerAdapter(getSupportFragmentManager(), elements);
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(this.pagerAdapter);
		pager.setOnPageChangeListener(this);
		pager.setCurrentItem(this.startPosition);
		pager.setPageMargin(DimensionUtils.dpToPx(this.getBaseContext(), 32));
		// Just in case we start on the 0th page and so no onPageSelected will
		// get called ever
		if (startPosition == 0) {
			this.onPageSelected(0);
		}
		// The pager receives this detector, so confirmed single taps reach gestureListener.
		gestureDetector = new GestureDetector(this, gestureListener);
		pager.setGestureDetector(gestureDetector);
	}

	@SuppressLint({ "InlinedApi", "NewApi" })
	protected void toggleSystemUi() {
		if (captionContainer.getVisibility() == View.VISIBLE) {
			if (SDK_INT < JELLY_BEAN) {
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {

				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			captionContainer.setVisibility(View.GONE);
		} else {
			if (SDK_INT < JELLY_BEAN) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
			}
			captionContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (this.initialized) {
			this.initialized = false;
		}
		// Update alpha for the animation effect when scrolling between the two
		// images
		final SlideshowFragment prev = this.getFragmentAt(position);
		// At position 2 with offset 0.25, page 3 gets alpha 0.25 and page 2 gets 0.75. On the last
		// page getFragmentAt clamps position + 1, so both calls hit the same fragment and the
		// later value, 1 - offset, wins.
		final SlideshowFragment next = this.getFragmentAt(position + 1);
		next.setImageAlpha(positionOffset);
		prev.setImageAlpha(1 - positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		// Position is zero-based, so the page text shows position + 1 out of elements.length.
		this.captionView.setText(elements[position].getCaption());
		TypefaceLoader.apply(this, this.captionView, FontFace.ROBOTO_REGULAR);
		this.captionView.setMaxLines(25);
		this.imageProviderView.setText(elements[position].getAttribution());
		TypefaceLoader.apply(this, this.imageProviderView, FontFace.ROBOTO_REGULAR);
		this.pageNumberView.setText(this.getString(StringIds.slideshow_page, position + 1, elements.length));
		TypefaceLoader.apply(this, this.pageNumberView, FontFace.ROBOTO_REGULAR);
		// Resets the TouchImageView of the pages just before and after the pager's current item,
		// skipping whichever side is out of range. A fragment whose view is not yet created
		// returns null and is skipped.
		final int pos = this.pager.getCurrentItem();
		SlideshowFragment fragment;
		TouchImageView tiv;
		// Reset the image views of the neighboring pages
		if (pos > 0) {
			fragment = (SlideshowFragment) this.pagerAdapter.instantiateItem(this.pager, pos - 1);
			tiv = fragment.getImageView();
			if (tiv != null) {
				tiv.reset();
			}
		}
		if (pos < this.pagerAdapter.getCount() - 1) {
			fragment = (SlideshowFragment) this.pagerAdapter.instantiateItem(this.pager, pos + 1);
			tiv = fragment.getImageView();
			if (tiv != null) {
				tiv.reset();
			}
		}
	}

	/**
	 * Positions past the end are clamped to the last index, so position + 1 on the last page
	 * returns that page itself; negative positions are not clamped.
	 */
	protected SlideshowFragment getFragmentAt(int position) {
		if (position >= pagerAdapter.getCount()) {
			position = pagerAdapter.getCount() - 1;
		}
		return (SlideshowFragment) pagerAdapter.instantiateItem(this.pager, position);
	}
}
