/*
 * Pager card that shows one PhotoView page for each photo of a FlickrCard. setCard rebinds the
 * existing pages in place when the photo count matches the adapter, and otherwise inflates a fresh
 * set of pages with a new adapter. Either way it then restores the current page. loadPage and
 * unloadPage forward to every page, not just the visible one.
 */
package com.yahoo.android.cards.cards.flickr.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.flickr.FlickrCard;
import com.yahoo.android.cards.cards.flickr.model.PhotoItem;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;

import java.util.ArrayList;
import java.util.List;

public class PhotoPagerCardView extends ViewPagerCardView<FlickrCard, PhotoView> {
    private final View.OnClickListener clickListener = new PhotoPagerClickListener(this);

    public PhotoPagerCardView(Context context) {
        super(context);
    }

    public PhotoPagerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoPagerCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The number of pages kept loaded beside the current one comes from an integer resource.
     */
    @Override
    protected int getLoadOffscreenLimit() {
        return getResources().getInteger(Integers.config_cardFlickrPagerOffscreenLimit);
    }

    @Override
    public void setCard(FlickrCard card) {
        super.setCard(card);
        List<PhotoItem> photos = card.getPhotos();
        // When the card has no photos the pager is left as it was, and only cardType is updated.
        if (photos != null) {
            boolean shouldSetAdapter = false;
            if (getAdapter() instanceof CardPagerAdapter) {
                CardPagerAdapter adapter = (CardPagerAdapter) getAdapter();
                // assume there have been no items removed or reordered
                shouldSetAdapter = (adapter.getCount() == photos.size());
                if (shouldSetAdapter) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // The cast assumes that every view in the adapter is a PhotoView, which
                        // holds when the adapter was built by the branch below.
                        PhotoView photoHolder = PhotoView.class.cast(adapter.getView(i));
                        photoHolder.bind(photos.get(i), card);
                    }
                    setAdapter(getAdapter());
                }
            }
            if (!shouldSetAdapter) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                List<PhotoView> views = new ArrayList<PhotoView>();
                for (PhotoItem photo : photos) {
                    // Pages are inflated with attachToRoot set to false, so the adapter decides
                    // when they join the pager. All pages share one click listener that opens the
                    // slideshow.
                    PhotoView pv = (PhotoView) inflater.inflate(LayoutIds.flickr_photo_card, this, false);
                    views.add(pv);
                    pv.bind(photo, card);
                    pv.setOnClickListener(clickListener);
                }
                setAdapter(new CardPagerAdapter(views, getContext()));
                setPages(views);
            }
            // Only the first load resets to page 0. Later refreshes keep the page the user was on.
            if (isFirstLoad()) {
                currentPage = 0;
            }
            setCurrentPage(currentPage);
        }
        cardType = card.getCardType();
    }

    @Override
    public void unloadPage() {
        for (PhotoView view : getPages()) {
            view.unloadPage();
        }
    }

    @Override
    public void loadPage() {
        for (PhotoView view : getPages()) {
            view.loadPage();
        }
    }
}
