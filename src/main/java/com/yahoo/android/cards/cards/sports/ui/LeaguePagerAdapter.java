/*
 * Supplies a pager with one page per league, and keeps each built page in the card view's
 * position-keyed pageViews store. instantiateItem either reuses the stored view for a position or
 * inflates a new one, binds the league to it, attaches it and records it. destroyItem detaches the
 * page and drops it from the store, and getView reads that same store for other callers. The
 * adapter and the card view therefore share pageViews, and its entries only exist between
 * instantiateItem and destroyItem for a position.
 */
package com.yahoo.android.cards.cards.sports.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.sports.model.LeagueData;
import com.yahoo.android.cards.ui.PageViewProvider;

import java.util.ArrayList;
import java.util.List;

class LeaguePagerAdapter extends PagerAdapter implements PageViewProvider {

    private LayoutInflater inflater;

    final SportsCardView cardView;
    final List<LeagueData> leagues;

    public LeaguePagerAdapter(SportsCardView cardView, List leagues,
            LayoutInflater inflater) {
        super();
        this.cardView = cardView;
        // The adapter keeps its own copy, so later changes to the caller's list do not change the
        // page count. Passing a null list makes the ArrayList constructor throw.
        this.leagues = new ArrayList<LeagueData>(leagues);
        this.inflater = inflater;
    }

    public int getCount() {
        return leagues != null ? leagues.size() : 0;
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {

        final LeagueData league = leagues.get(position);
        // The result is null when no page for this position is currently stored, either because
        // none was built yet or because destroyItem removed it.
        LeaguePageView view = (LeaguePageView) cardView.pageViews.get(position);
        /**
         * Reuse existing view if it exists, id est, when 'instantiateItem' has
         * already been called with same position
         */
        if (view == null) {
            view = (LeaguePageView) inflater.inflate(LayoutIds.sports_card_league, null);
        }
        else {
            // A view can have only one parent, and addView throws if the reused view is still
            // attached, so it is detached first.
            container.removeView(view);
        }

        view.bind(league, cardView.card);

        container.addView(view, 0);
        // Storing the view here is what lets the next call for this position and getView find it.
        cardView.pageViews.put(position, view);
        return view;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // instantiateItem returns the page view itself as the key object, so the cast succeeds and
        // isViewFromObject compares the same reference.
        container.removeView(View.class.cast(object));
        // After removal, the next instantiateItem for this position inflates a fresh view.
        cardView.pageViews.remove(position);
    }

    public View getView(int position) {
        return cardView.pageViews.get(position);
    }
}
