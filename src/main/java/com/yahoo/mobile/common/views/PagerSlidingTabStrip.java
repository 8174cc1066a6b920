package com.yahoo.mobile.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of text tabs, one per page of a ViewPager, with an indicator under the current tab. Tapping
 * a tab selects its page; paging scrolls the row so the current tab stays in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    ViewPager viewPager;
    final LinearLayout tabsContainer;
    int currentPosition = 0;
    float positionOffset = 0f;
    boolean centerAligned = false;

    private final TabPageChangeListener pageListener = new TabPageChangeListener(this);
    private final Paint indicatorPaint = new Paint();
    private boolean shouldExpand = false;
    private int tabPadding;
    private int indicatorHeight;
    private int lastScrollX = 0;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        tabPadding = (int) (12 * density);
        indicatorHeight = (int) (3 * density);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager pager) {
        viewPager = pager;
        updateTabs();
    }

    /**
     * The listener that moves the strip with the pager. A caller that sets its own listener on the
     * pager forwards the page events to it.
     */
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return pageListener;
    }

    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            tabsContainer.getChildAt(i).setLayoutParams(shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    /**
     * Rebuilds the tabs from the pager adapter's page titles.
     */
    public void updateTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            tab.setFocusable(true);
            tab.setOnClickListener(new TabClickListener(this, i));
            LinearLayout.LayoutParams params = shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
            if (i == viewPager.getCurrentItem()) {
                setActiveTabStyle(tab);
            } else {
                setInactiveTabStyle(tab);
            }
        }
        pageListener.currentPosition = viewPager.getCurrentItem();
        getViewTreeObserver().addOnGlobalLayoutListener(new TabsLayoutListener(this));
    }

    void setActiveTabStyle(TextView tab) {
        if (tab != null) {
            tab.setTextColor(Color.WHITE);
            tab.setTypeface(null, Typeface.BOLD);
        }
    }

    void setInactiveTabStyle(TextView tab) {
        if (tab != null) {
            tab.setTextColor(Color.argb(0xB3, 0xFF, 0xFF, 0xFF));
            tab.setTypeface(null, Typeface.NORMAL);
        }
    }

    /**
     * Puts the indicator under the pager's current tab and scrolls that tab to the left edge (after a
     * tap, and when paging settles).
     */
    void scrollToCurrentTab() {
        if (viewPager != null) {
            currentPosition = viewPager.getCurrentItem();
            positionOffset = 0f;
            invalidate();
            scrollToTab(currentPosition, 0);
        }
    }

    /**
     * Scrolls so that the tab at position, moved on by offset pixels, starts at the left edge.
     */
    void scrollToTab(int position, int offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        int newScrollX = tab.getLeft() + offset;
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    /**
     * Scrolls so that the tab at position, moved on by the fraction offset towards the next tab,
     * stands in the middle of the strip.
     */
    void scrollToCurrentCenterTab(int position, float offset) {
        View tab = tabsContainer.getChildAt(position);
        if (tab == null) {
            return;
        }
        float center = tab.getLeft() + tab.getWidth() / 2f;
        View next = tabsContainer.getChildAt(position + 1);
        if (next != null && offset > 0f) {
            float nextCenter = next.getLeft() + next.getWidth() / 2f;
            center += (nextCenter - center) * offset;
        }
        int newScrollX = (int) (center - getWidth() / 2f);
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scrollTo(newScrollX, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View current = tabsContainer.getChildAt(currentPosition);
        if (isInEditMode() || current == null) {
            return;
        }
        if (viewPager != null && viewPager.getAdapter() instanceof TabColorProvider) {
            indicatorPaint.setColor(((TabColorProvider) viewPager.getAdapter()).getIndicatorColor(currentPosition));
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentPosition + 1);
        if (next != null && positionOffset > 0f) {
            left += (next.getLeft() - left) * positionOffset;
            right += (next.getRight() - right) * positionOffset;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }
}
