/*
 * Shows a ScreenCard as a pager with one VideoPageView per video. setCard either rebinds existing
 * pages in place, when the count matches, or inflates a fresh set and adapter. loadPage and
 * unloadPage pass through to each page so thumbnails are fetched or released together.
 */
package com.yahoo.android.cards.cards.screen.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.screen.ScreenCard;
import com.yahoo.android.cards.cards.screen.model.VideoItem;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;

import java.util.ArrayList;
import java.util.List;

public class ScreenView extends ViewPagerCardView<ScreenCard, VideoPageView> {
    public ScreenView(Context context) {
        super(context);
    }

    public ScreenView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScreenView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLoadOffscreenLimit() {
        // The off-screen page limit comes from an integer resource, so it can differ by device
        // configuration.
        return getResources().getInteger(R.integer.config_cardScreenPagerOffscreenLimit);
    }

    @Override
    public void setCard(ScreenCard card) {
        super.setCard(card);
        // The count check below compares adapter pages with videos; a matching count lets the old
        // page views be reused and only rebound.
        if (card.getVideos() != null) {
            boolean needsAdapterUpdate = true;
            if ((getAdapter() instanceof CardPagerAdapter)) {
                CardPagerAdapter adapter = (CardPagerAdapter) getAdapter();
                if (adapter.getCount() == card.getVideos().size()) {
                    for (int i = 0; i < adapter.getCount(); i++) {
                        // Position i binds to video i, so page order follows the order of the
                        // card's list.
                        VideoPageView.class.cast(adapter.getView(i))
                                .bind(card, card.getVideos().get(i), i);
                    }
                    // Re-assigns the existing adapter instead of building a new one, keeping the
                    // current page views.
                    setAdapter(getAdapter());
                    needsAdapterUpdate = false;
                }
            }

            if (needsAdapterUpdate) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                List<VideoPageView> pages = new ArrayList<VideoPageView>();
                int i = 0;
                for (VideoItem item : card.getVideos()) {
                    // Inflated without attaching, because the adapter places the page in the
                    // pager.
                    VideoPageView page = (VideoPageView) inflater.inflate(R.layout.screen_card_video, this, false);
                    pages.add(page);
                    page.bind(card, item, i++);
                }
                setAdapter(new CardPagerAdapter(pages, getContext()));
                setPages(pages);
            }

            // When the base class asks for a reset, the pager returns to the first page; otherwise
            // the previous page index is restored.
            if (shouldResetPage()) {
                currentPage = 0;
            }
            setCurrentPage(currentPage);
        }
        // Stores the concatenated video URLs as this view's card type.
        cardType = card.getCardType();
    }

	@Override
	public void unloadPage() {
        // Releases every page's thumbnail, not only the visible one.
        for (VideoPageView page : getPages()) {
        	page.unloadPage();
        }
	}

	@Override
	public void loadPage() {
        for (VideoPageView page : getPages()) {
        	page.loadPage();
        }
	}

}
