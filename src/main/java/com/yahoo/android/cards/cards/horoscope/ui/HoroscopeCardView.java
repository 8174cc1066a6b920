/*
 * Pager card view that shows one page per preferred horoscope. setCard drives the work: it wires
 * the footer link to the first preferred horoscope through HoroscopeFooterClickListener, then
 * either rebinds the existing pages or inflates new ones, and finally restores or resets the
 * current page. The edit icon opens settings through EditClickListener, and openHoroscopeLink
 * passes a horoscope's link to CardManager's deep-link handling.
 */
package com.yahoo.android.cards.cards.horoscope.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.horoscope.HoroscopeCard;
import com.yahoo.android.cards.cards.horoscope.model.Horoscope;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardPagerAdapter;
import com.yahoo.android.cards.ui.ViewPagerCardView;
import com.yahoo.mobile.client.share.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class HoroscopeCardView extends ViewPagerCardView<HoroscopeCard, HoroscopePageView> {

    public HoroscopeCardView(Context context) {
        super(context);
        // A view built with only a Context is not inflated from XML, so the framework does not
        // call onFinishInflate for it; calling it here runs the same footer setup.
        onFinishInflate();
    }

    public HoroscopeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HoroscopeCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setCard(HoroscopeCard card) {
        super.setCard(card);
        List<Horoscope> horoscopes = card.getPreferredHoroscopes();
        // Footer listeners are set even when horoscopes is null, because the listener itself
        // ignores a null or empty list.
        setCardFooterClickListeners(horoscopes);
        if (horoscopes != null) {
            boolean cardViewRecycled = false;
            if (getAdapter() instanceof CardPagerAdapter) {
                CardPagerAdapter adapter = (CardPagerAdapter) getAdapter();
                // Reuse path, taken only when the current adapter has exactly as many pages as
                // there are horoscopes. For example, with 3 pages and 3 horoscopes, page i is
                // rebound to horoscope i and no views are inflated.
                if (adapter.getCount() == horoscopes.size()) {
                    cardViewRecycled = true;
                    for (int i = 0; i < adapter.getCount(); i++) {
                        HoroscopePageView pageView = HoroscopePageView.class.cast(adapter.getView(i));
                        pageView.setHoroscope(horoscopes.get(i));
                    }
                    setAdapter(getAdapter());
                }
            }

            if (!cardViewRecycled) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                List<HoroscopePageView> horoscopePageViews = new ArrayList<HoroscopePageView>();
                for (Horoscope horoscope : horoscopes) {
                    HoroscopePageView horoscopePageView = (HoroscopePageView) inflater.inflate(
                            LayoutIds.horoscope_card_page, this, false);
                    horoscopePageViews.add(horoscopePageView);
                    horoscopePageView.setHoroscope(horoscope);
                }
                setAdapter(new CardPagerAdapter(horoscopePageViews, getContext()));
                setPages(horoscopePageViews);
            }
            // shouldResetPage comes from the parent class. When it holds, the pager returns to the
            // first page; otherwise the previously shown page index is kept.
            if (shouldResetPage()) {
                currentPage = 0;
            }
            setCurrentPage(currentPage);
        }

        cardType = card.getCardType();
    }

    private void setCardFooterClickListeners(List<Horoscope> horoscopes) {
        View cardFooterLayout = findViewById(CardsViewIds.card_footer_layout);
        // Skipped when the footer layout is absent or no card is bound yet. The footer layout's
        // own listener is cleared so that only the app-link text view reacts to taps.
        if (cardFooterLayout != null && getCard() != null) {
            cardFooterLayout.setOnClickListener(null);
            TextView horoscopeLink = (TextView) findViewById(CardsViewIds.card_applink_textview);
            horoscopeLink.setOnClickListener(new HoroscopeFooterClickListener(this, horoscopes));
        }
    }

    void openHoroscopeLink(Horoscope horoscope) {
        // Does nothing when the horoscope has a null or empty link; otherwise the link is parsed
        // to a Uri for the deep-link call.
        if (!Utils.isEmptyString(horoscope.getLink())) {
            CardManager.getInstance().handleDeepLink(getContext(), getCard(), null, Uri.parse(horoscope.getLink()), false);
        }
    }

    @Override
    public void setEditClickListener() {
        ImageView card_edit_icon = (ImageView) findViewById(CardsViewIds.card_edit_icon);
        // Set a click listener to launch the settings controller
        card_edit_icon.setOnClickListener(new EditClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        // The footer app icon is hidden before the superclass setup runs, so horoscope cards never
        // show it.
        ImageView iconView = (ImageView) findViewById(CardsViewIds.card_footer_app_icon_imageview);
        iconView.setVisibility(View.GONE);
        super.onFinishInflate();
    }
}
