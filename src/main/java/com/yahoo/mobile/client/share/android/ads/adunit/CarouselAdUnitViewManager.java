/*
 * Shows an ad unit as a pager of cards. The constructor creates one AdPresenter per source, taking
 * the count from getFlags, plus a recycler adapter. createView and bindView bind the container to
 * the unit, the presenters, and this manager as both listener and pager. selectPage records the
 * display index, gives each presenter its carousel layout (display index, card number from 1) and
 * loads the selected card. onItemSelected loads the card at the reported index, and the pager
 * methods read and write selectedIndex.
 */
package com.yahoo.mobile.client.share.android.ads.adunit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.util.AdRecyclerAdapter;
import com.yahoo.mobile.client.share.android.ads.views.AdCarouselContainerView;
import com.yahoo.mobile.client.share.android.ads.views.AdCarouselListener;
import com.yahoo.mobile.client.share.android.ads.views.AdCarouselPager;
import com.yahoo.mobile.client.share.android.ads.views.AdItem;
import com.yahoo.mobile.client.share.android.ads.views.AdView;

import java.util.List;

public class CarouselAdUnitViewManager extends AdUnitViewManager implements
        AdCarouselListener, AdCarouselPager {
    /**
     * One presenter per card, in the same order as the unit's sources.
     */
    private AdPresenter[] cardPresenters;
    /**
     * Index of the selected card, set through setCurrentIndex; it starts at 0.
     */
    private int selectedIndex = 0;
    /**
     * Position of the carousel in the host list, recorded by selectPage and used in every card
     * layout.
     */
    private int displayIndex;
    private AdRecyclerAdapter containerHelper;

    public static CarouselAdUnitViewManager createCarousel(AdEnvironment context, AdUnit unit) {
        if (unit.getFlags() <= 0) {
            return null;
        }

        return new CarouselAdUnitViewManager(context, unit);
    }

    protected CarouselAdUnitViewManager(AdEnvironment context, AdUnit unit) {
        super(context, unit);

        // getSources must hold at least getFlags entries, or streams.get throws
        // IndexOutOfBoundsException while filling the array.
        this.cardPresenters = new AdPresenter[unit.getFlags()];
        List<AdSource> streams = unit.getSources();

        for (int i = 0; i < cardPresenters.length; i++) {
            cardPresenters[i] = AdPresenter.create(getEnvironment(), streams.get(i));
        }

        containerHelper = new AdRecyclerAdapter(getEnvironment());
    }

    /**
     * Always throws; carousel items report selection only through onItemSelected.
     */
    @Override
    public void onItemAction(AdItem id, AdView view) {
        // use the 3-param version
        throw new UnsupportedOperationException(
                "Two-parameter form of onAdShown should not be called, "
                        + "because three-parameter form provided in sub-interface CarouselImpressionListener");
    }

    @Override
    public void onItemSelected(AdItem id, AdView view, int index) {
        // Selection loads the source at the reported index, with that index's carousel layout.
        notifyCardVisible(view.getContext(), index);
    }

    @Override
    public View createView(Context context) {
        AdCarouselContainerView root = AdCarouselContainerView.create(context, containerHelper);
        root.bind(getAdContent(), this.cardPresenters, this, this);
        return root;
    }

    @Override
    public boolean isOwnView(View view) {
        return view != null && view instanceof AdCarouselContainerView;
    }

    @Override
    public void bindView(View view, ViewGroup parent) {
        if (isOwnView(view)) {
            ((AdCarouselContainerView)view).bind(getAdContent(), this.cardPresenters, this, this);
        }
    }

    @Override
    void selectPage(Context context, int position) {
        displayIndex = position;

        if (cardPresenters != null) {
            for (int i = 0; i < cardPresenters.length; i++) {
                // Every card gets its layout, not only the visible one. Example: displayIndex 5
                // gives card i=0 the layout createCarousel(5, 1).
                cardPresenters[i].setPosition(buildCardPosition(i));
            }
        }

        // The card loaded is the one at selectedIndex, not the position argument.
        notifyCardVisible(context, selectedIndex);
    }

    @Override
    public AdUnit getAdContent() {
        return getAdUnit();
    }

    @Override
    public int getCurrentIndex() {
        return selectedIndex;
    }

    @Override
    public void setCurrentIndex(int index) {
        selectedIndex = index;
    }

    private void notifyCardVisible(Context context, int selectedIndex) {
        AdUnit o = getAdContent();
        // selectedIndex must be a valid index into getSources.
        AdSource adapter = (AdSource) o.getSources().get(selectedIndex);
        adapter.load(context, buildCardPosition(selectedIndex));
    }

    private AdLayout buildCardPosition(int i) {
        // Card numbers are 1-based, so they are i + 1.
        return AdLayout.createCarousel(displayIndex, i + 1);
    }

    @Override
    void onViewShown(Context context) {
    }

    @Override
    int getViewType() {
        return 3;
    }
}
