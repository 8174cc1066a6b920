/*
 * Shows a NewsDigestCard as a pager with one PosterView page per story. When the pager's adapter
 * already holds as many pages as there are stories, setCard rebinds those pages to the new
 * stories. Otherwise it inflates fresh pages and installs a new CardPagerAdapter. The page is
 * reset to 0 when shouldResetPage says so; otherwise the current page is kept. onPause and
 * onResume forward to every page, so poster images are dropped and reloaded along with the view's
 * lifecycle.
 */
package com.yahoo.android.cards.cards.atom.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.yahoo.android.cards.Integers;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.atom.model.AtomStory;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;

import java.util.ArrayList;
import java.util.List;

public class AtomCardView extends ViewPagerCardView<NewsDigestCard, PosterView> {
    public AtomCardView(Context context) {
        super(context);
    }

    public AtomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtomCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getLoadOffscreenLimit() {
        // Read from an integer resource, so the limit can vary by configuration.
        return getResources().getInteger(Integers.config_cardAtomPagerOffscreenLimit);
    }

    @Override
    public void setCard(NewsDigestCard card) {
        super.setCard(card);
        if (card.getStories() != null) {
            boolean reuse = false;
            if (getAdapter() instanceof CardPagerAdapter) {
                CardPagerAdapter existing = (CardPagerAdapter) getAdapter();
                // Reuse depends only on equal counts. Five pages and five stories are rebound in
                // place, while five pages and six stories build a new set.
                if (existing.getCount() == card.getStories().length) {

                    for (int i=0;i<existing.getCount();i++) {
                        PosterView sv = PosterView.class.cast(existing.getView(i));
                        sv.setPoster(card.getStories()[i]);
                    }
                    setAdapter(getAdapter());
                    reuse = true;
                }
            }

            if (!reuse) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                List<PosterView> pages = new ArrayList<PosterView>();
                for (AtomStory s: card.getStories()){
                    PosterView sv = PosterView.class.cast(
                            inflater.inflate(LayoutIds.atom_card_poster_view, this, false));
                    pages.add(sv);
                    sv.setPoster(s);

                }
                setAdapter(new CardPagerAdapter(pages, getContext()));
                // Records the new pages for onPause and onResume. On the reuse path the earlier
                // list stays in place, which still matches the adapter's pages.
                setPages(pages);
            }
            if (shouldResetPage()) {
                currentPage = 0;
            }
            setCurrentPage(currentPage);
        }
        // Recorded from the card even when it has no stories.
        cardType = card.getCardType();
    }

    @Override
    public void onPause() {
        for (PosterView pv : getPages()) {
            pv.unloadPage();
        }
    }

    @Override
    public void onResume() {
        for (PosterView pv : getPages()) {
            pv.loadPage();
        }
    }
}
