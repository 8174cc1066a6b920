/*
 * Gives the finance card's pager one page view per quote bucket. Each instantiated view is cached
 * by position in a sparse array, so getView can hand it back to the card view. instantiateItem
 * reuses a cached view when one exists, rebinds it to its bucket and the card, and stores it
 * again. destroyItem drops both the view and its cache entry.
 */
package com.yahoo.android.cards.cards.finance.ui;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.finance.portfolio.QuoteBucket;
import com.yahoo.android.cards.ui.PageViewProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the finance card view pager.
 *
 * The number of Pager children is the same as the number of pages.
 * When instantiating an item, its view is inflated or taken from the cache,
 * and bound to its bucket of quotes.
 */
class FinanceCardPagerAdapter extends PagerAdapter implements PageViewProvider {
    final FinanceCardView cardView;
    private final SparseArray<View> viewCache = new SparseArray<View>(5);
    final List<QuoteBucket> pages;
    private LayoutInflater inflater;

    public FinanceCardPagerAdapter(FinanceCardView cardView, List<QuoteBucket> components, LayoutInflater inflater) {
        this.cardView = cardView;
        // Copies the caller's list, so later edits to that list cannot change the page count the
        // pager has already read.
        pages = new ArrayList<QuoteBucket>(components);
        this.inflater = inflater;
        // Keeps two pages alive on each side of the current one. That makes at most five cached
        // views, which matches the cache's initial capacity of 5.
        cardView.setOffscreenPageLimit(2);
    }
    
    @Override
    public int getCount() {
        return (pages != null) ? pages.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        QuoteBucket bucket = pages.get(position);
        FinancePageView pageView = (FinancePageView)viewCache.get(position);
        if (pageView == null){
            // Inflated with no root; the container supplies the layout params when addView runs.
            pageView = (FinancePageView)inflater.inflate(LayoutIds.finance_card_page, null);
        } else {
            // A cached view may still have a parent from an earlier instantiation, and addView
            // throws if the child already has one. So it is detached first.
            container.removeView(pageView);
        }
        pageView.bind(bucket, cardView.card);
        container.addView(pageView, 0);
        viewCache.put(position, pageView);
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(View.class.cast(object));
        // Dropping the entry keeps getView from returning views the pager has discarded.
        viewCache.remove(position);
    }

    @Override
    public View getView(int position) {
        return viewCache.get(position);
    }
}
