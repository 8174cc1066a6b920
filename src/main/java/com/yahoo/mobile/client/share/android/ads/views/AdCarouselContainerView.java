/*
 * Pages horizontally through carousel ad items held by an AdRecyclerAdapter, snapping to whole
 * items. bind() stores the AdCarouselPager, hands the ads to the adapter, applies style and
 * spacing from the pager's ad content, attaches the impression listener and then jumps without
 * animation to the pager's saved index. Touch events reach a fling detector first. When the
 * detector does not take a lift or a cancel, the view snaps to the nearest page, and scrollToPage
 * can report the new index back to the pager.
 */
package com.yahoo.mobile.client.share.android.ads.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.yahoo.mobile.client.share.android.ads.adunit.AdPresenter;
import com.yahoo.mobile.client.share.android.ads.adunit.AdUnitViewManager;
import com.yahoo.mobile.client.share.android.ads.core.AdStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.CarouselUnitState;
import com.yahoo.mobile.client.share.android.ads.util.AdRecyclerAdapter;

/**
 * This class implements a carousel ad view,
 * which contains recyclable item ad views.
 */
public class AdCarouselContainerView extends RecyclerView implements AdItem {
	private LinearLayoutManager layoutManager;
	private AdRecyclerAdapter adapter;
	AdCarouselPager controller;
	/**
	 * Horizontal scroll position in pixels used by the page math; nothing in this class writes it,
	 * so other package code must keep it current.
	 */
	int scrollOffset;
	private GestureDetectorCompat gestureDetector;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// When the parent leaves no height, fall back to 426 dp converted to pixels for this
		// display, the same value used as the minimum height in the constructor.
		if (getMeasuredHeight() == 0) {
			Resources r = getResources();
			int defaultHeight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 426, r.getDisplayMetrics());
			setMeasuredDimension(getMeasuredWidth(), defaultHeight);
		}
	}
	
	protected AdCarouselContainerView(Context context, AdRecyclerAdapter adapter) {
		super(context);
		this.adapter = adapter;
		layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		setLayoutManager(layoutManager);
		setAdapter(adapter);
		Resources r = getResources();
		setMinimumHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 426, r.getDisplayMetrics()));
		setOnScrollListener(new CarouselScrollListener(this));
		gestureDetector = new GestureDetectorCompat(context, new CarouselFlingDetector(this));
	}
	
	public static AdCarouselContainerView create(Context context, AdRecyclerAdapter adapter) {
		return new AdCarouselContainerView(context, adapter);
	}
	
	public void setImpressionListener(AdItemListener impListener) {
		adapter.setViewBinder(impListener);
	}
	
	public void bind(AdUnit unit, AdPresenter[] presenters, AdCarouselPager controller, AdItemListener listener) {
		this.controller = controller;
		adapter.setAds(unit, presenters);
		// Style and spacing come from the pager's ad content, not from the unit argument.
		bindAd(controller.getAdContent());
		setImpressionListener(listener);
		// Runs last so the adapter already holds the ads and spacing when the saved page offset is
		// computed.
		restorePage();
	}
	
	private void bindAd(AdUnit unit) {
		// Binding style to the adunit view.
		AdUnitViewManager.applyAdStyle(this, unit);
	
		// Pass the carousel spacing info to the recyclable ad adapter.
		AdStyle style = unit.getStyle();
		if (style instanceof CarouselUnitState) {    			          
			adapter.applyAdSpacing(getContext(), (CarouselUnitState)style);                
        }
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!gestureDetector.onTouchEvent(event)) {
			final int action = event.getAction();
	    	// When the detector did not take the event and the finger lifts or the gesture is
	    	// cancelled, snap to the page nearest the current offset and update the pager.
	    	if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				int page = getCurrentPage();
				scrollToPage(page, true, true);
		    	return true;
	    	}
	    	try {
	    		return super.onTouchEvent(event);
	    	} catch (IllegalArgumentException e) {
	    		return false;
	    	}
		}
    	return true;
    }	
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Every event, including ones intercepted before children see them, is fed to the fling
		// detector; its result is ignored so RecyclerView alone decides interception.
		gestureDetector.onTouchEvent(event);
		return super.onInterceptTouchEvent(event);
	}
	
	final int getCurrentPage() {
		// Rounds to the nearest item: with item width 300, an offset of 440 gives (440+150)/300 =
		// 1 and 460 gives 2; a zero or negative width yields page 0.
		return adapter.getItemWidth() <= 0 ? 
				0 : (scrollOffset + adapter.getItemWidth() / 2) / adapter.getItemWidth();
	}
	
	final void scrollToPage(int page, boolean smoothScroll, boolean notify) {
		// Page stride is the view width minus twice the right padding minus the left padding, then
		// shifted back by one right padding; width 1080, right 20, left 40 gives 1000*2-20 = 1980
		// for page 2.
		final int destScrollOffset = (page == 0) ? 0 :
			(getWidth() - adapter.getRightPadding() * 2 - adapter.getLeftPadding())
			* page - adapter.getRightPadding();
		if (smoothScroll) {
			smoothScrollBy(destScrollOffset - scrollOffset, 0);
		} else {
			scrollBy(destScrollOffset - scrollOffset, 0);
		}
		if (notify)
			controller.setCurrentIndex(page);
	}
	
	private void restorePage() {
		int currentId = controller.getCurrentIndex();
		// Clamp an invalid index into the range of items.
		if (currentId < 0) currentId = 0;
		if (currentId >= controller.getAdContent().getFlags())
			currentId = controller.getAdContent().getFlags() - 1;
		scrollToPage(currentId, false, false);
	}
}
