package com.yahoo.android.cards.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * A card view whose content is a pager (card_content_viewpager) of page views. The current page
 * is kept across rebinds of the same card type.
 */
public class ViewPagerCardView<C extends Card, P extends View> extends CardView<C>
        implements ViewPager.OnPageChangeListener, LazyPage {
    public int currentPage;
    /** Set when a page was selected and the pager has not settled yet. */
    protected boolean pageChangePending;
    private ViewPager pager;
    private List<P> pages = new ArrayList<P>();

    public ViewPagerCardView(Context context) {
        super(context);
    }

    public ViewPagerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pager = (ViewPager) findViewById(CardsViewIds.card_content_viewpager);
        if (pager != null) {
            pager.setOnPageChangeListener(this);
            pager.setOffscreenPageLimit(getLoadOffscreenLimit());
        }
    }

    /** How many pages on each side of the current one the pager keeps. */
    protected int getLoadOffscreenLimit() {
        return 1;
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public PagerAdapter getAdapter() {
        return pager.getAdapter();
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
    }

    public List<P> getPages() {
        return pages;
    }

    public void setPages(List<P> pages) {
        this.pages = pages;
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        pager.setCurrentItem(page, false);
    }

    /** True before the first card was bound. */
    protected boolean isFirstLoad() {
        return cardType == null;
    }

    /** True when the card bound now is not of the type bound before, so paging starts over. */
    protected boolean shouldResetPage() {
        return isFirstLoad() || !cardType.equals(getCard().getCardType());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageChangePending = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            pageChangePending = false;
        }
    }

    @Override
    public void loadImages() {
        loadPage();
    }

    @Override
    public void unloadImages() {
        unloadPage();
    }

    @Override
    public void loadPage() {
        for (P page : pages) {
            if (page instanceof LazyPage) {
                ((LazyPage) page).loadPage();
            }
        }
    }

    @Override
    public void unloadPage() {
        for (P page : pages) {
            if (page instanceof LazyPage) {
                ((LazyPage) page).unloadPage();
            }
        }
    }
}
