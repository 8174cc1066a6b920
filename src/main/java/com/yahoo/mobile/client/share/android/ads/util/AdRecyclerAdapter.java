/*
 * Supplies a RecyclerView with one ad view per entry of an AdPresenter array tied to an AdUnit
 * source. setAds installs the source and array and signals changes. The item count comes from the
 * source's getFlags(), while creating and binding read adItems by position, so the array must
 * cover that count. createAdView builds each view through StreamAdRenderer with params from
 * buildLayoutParams; bindAdView binds the presenter, widens the outer margin of the first and last
 * items, then reports the bind to the viewBinder. Paddings set by applyAdSpacing feed an item
 * width that is cached once computed.
 */
package com.yahoo.mobile.client.share.android.ads.util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.yahoo.mobile.client.share.android.ads.AdEnvironment;
import com.yahoo.mobile.client.share.android.ads.adunit.AdPresenter;
import com.yahoo.mobile.client.share.android.ads.adunit.StreamAdRenderer;
import com.yahoo.mobile.client.share.android.ads.core.AdDisplayStyle;
import com.yahoo.mobile.client.share.android.ads.core.AdUnit;
import com.yahoo.mobile.client.share.android.ads.core.CarouselUnitState;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.views.AdCarouselListener;
import com.yahoo.mobile.client.share.android.ads.views.AdItem;
import com.yahoo.mobile.client.share.android.ads.views.AdItemListener;
import com.yahoo.mobile.client.share.android.ads.views.AdView;

public class AdRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Horizontal spacing in pixels, set by applyAdSpacing and 0 until then.
     */
    private int leftPadding = 0;
    private int rightPadding = 0;
    /**
     * Pixel width shared by every item, computed in buildLayoutParams and reused while it stays
     * positive.
     */
    private int itemWidth = 0;

    private AdUnit adSource;
    private ViewGroup parentView;
    private AdEnvironment adConfig;
    private AdItemListener viewBinder;

    private AdPresenter[] adItems;
    /**
     * Display style of the AdGroup source seen at the last setAds, compared on later calls to spot
     * a style change on the same source.
     */
    private AdDisplayStyle cachedAdKey = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindAdView((AdViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createAdView(viewGroup, i);
    }

    public AdRecyclerAdapter(AdEnvironment environment) {
        adConfig = environment;
    }

    /**
     * Allows the ads within this adapter to be set or updated.
     * @param source the ad stub for the placement
     * @param itemList the list of ads coming from the stub
     */
    public void setAds(AdUnit source, AdPresenter[] itemList) {
        // A new source replaces the item array; the same source takes a different itemList too.
        if (adSource == null || adSource != source) {
            adSource = source;
            adItems = itemList;

            if (adSource instanceof AdGroup) {
                cachedAdKey = ((AdGroup) adSource).getDisplayStyle();
            }

            notifyDataSetChanged();
        } else if (adItems != itemList) {
            adItems = itemList;
            notifyDataSetChanged();
        }

        // Even when source and items are unchanged, a changed display style on the group forces a
        // full refresh.
        if ((adSource instanceof AdGroup) && (cachedAdKey != ((AdGroup) adSource).getDisplayStyle())) {
            cachedAdKey = ((AdGroup) adSource).getDisplayStyle();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // The view type is the presenter's layout type, although createAdView builds the same
        // stream view for every type.
        return adItems[i].getAdConfig().getLayoutType();
    }

    @Override
    public int getItemCount() {
        return (adSource == null) ? 0 : adSource.getFlags();
    }

    /**
     * Binds the ad at the given position to the adapter.
     * @param viewHolder Used to launch the ad trackers
     * @param adIndex Position in the collection for the ad item to put on the view
     */
    public void bindAdView(AdViewHolder viewHolder, int adIndex) {
        if (adSource != null) {
            // The same presenter is passed as both the view host and its listener.
            viewHolder.bindAd(adItems[adIndex], adItems[adIndex]);

            boolean shouldReLayout = false;
            boolean forceMarginRight = false;
            boolean forceMarginLeft = false;

            // The first item gets a full left margin and the last a full right margin, so a single
            // item gets both; inner items keep the half margins set in createAdView.
            if (adIndex == 0) {
                shouldReLayout = true;
                forceMarginLeft = true;
            }

            if (adIndex == (adItems.length - 1)) {
                shouldReLayout = true;
                forceMarginRight = true;
            }

            if (shouldReLayout) {
                viewHolder.adView.setLayoutParams(buildLayoutParams(parentView, forceMarginLeft, forceMarginRight));
            }
            dispatchBind(adIndex, viewHolder.adView);
        }
    }

    public AdViewHolder createAdView(ViewGroup parent, int viewType) {
        AdViewHolder viewHolder = null;

        // Every view type gets a stream view; only no source returns null.
        if (adSource != null) {
            View inflatedView;
            AdView adView;

            inflatedView =
                    StreamAdRenderer.createStreamView(parent.getContext(), adConfig, null, null, true);
            adView = (AdView) inflatedView;

            adView.setLayoutParams(buildLayoutParams(parent, false, false));
            viewHolder = new AdViewHolder(this, adView);
        }
        return viewHolder;
    }

    private LinearLayout.LayoutParams buildLayoutParams(ViewGroup parent, boolean forceMarginLeft,
            boolean forceMarginRight) {
        if (parent != parentView) {
            parentView = parent;
        }
        if (itemWidth <= 0) {
            // Example: a parent of 1080 px with leftPadding 32 and rightPadding 16 gives 1080 - 64
            // - 32 = 984. A negative result falls back to the parent width, and a parent width of
            // 0 leaves itemWidth at 0, so it is computed again on the next call.
            itemWidth =  parent.getWidth() - (leftPadding * 2) - (rightPadding * 2);
            if (itemWidth < 0) {
                itemWidth = parent.getWidth();
            }
        }
        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);

        // Halving lets the inner margins of two neighbours add up to one full gap: with 32 px,
        // each inner side gets 16 and an outer edge gets 32.
        layoutParams.leftMargin = leftPadding / ((forceMarginLeft) ? 1 : 2);
        layoutParams.rightMargin = leftPadding / ((forceMarginRight) ? 1 : 2);
        layoutParams.topMargin = AdsUtils.dpToPx(parent.getContext(), 12);
        layoutParams.bottomMargin = AdsUtils.dpToPx(parent.getContext(), 12);
        return layoutParams;
    }

    /**
     * Converts the style's width and height values from dp into the two paddings; a cached
     * itemWidth is not recomputed, so this must run before the first view is built to change item
     * width.
     */
    public void applyAdSpacing(Context context, CarouselUnitState adStyle) {
        leftPadding = AdsUtils.dpToPx(context, adStyle.getWidth());
        rightPadding = AdsUtils.dpToPx(context, adStyle.getHeight());
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public int getItemWidth() {
        return itemWidth;
    }

    private void dispatchBind(int position, AdView adView) {
        // Nothing is reported until a parent has been seen and a binder set; the parent is cast to
        // AdItem, so it must be one, and carousel listeners also receive the position.
        if (parentView != null && viewBinder != null) {
            if (viewBinder instanceof AdCarouselListener) {
                ((AdCarouselListener)viewBinder).onItemSelected((AdItem) parentView, adView, position);
            } else {
                viewBinder.onItemAction((AdItem) parentView, adView);
            }
        }
    }

    public void setViewBinder(AdItemListener userListener) {
        this.viewBinder = userListener;
    }
}
