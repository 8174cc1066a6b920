/*
 * Footer tap handler that opens the link of the first horoscope in the list captured when setCard
 * ran; it does nothing for a null or empty list.
 */
package com.yahoo.android.cards.cards.horoscope.ui;

import android.view.View;

import com.yahoo.android.cards.cards.horoscope.model.Horoscope;

import java.util.List;

class HoroscopeFooterClickListener implements View.OnClickListener {

    final HoroscopeCardView cardView;

    final List horoscopes;

    HoroscopeFooterClickListener(HoroscopeCardView horoscopeCardView, List horoscopes) {
        cardView = horoscopeCardView;
        this.horoscopes = horoscopes;
    }

    @Override
    public void onClick(View v) {
        if (horoscopes == null || horoscopes.isEmpty()) {
            return;
        }
        cardView.openHoroscopeLink((Horoscope) horoscopes.get(0));
    }

}
