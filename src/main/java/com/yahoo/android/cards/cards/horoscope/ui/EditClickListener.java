/*
 * Click handler for the card's edit icon. It opens the horoscope settings screen with the card's
 * horoscope list and index as extras, logs the action and marks the card view as editing.
 */
package com.yahoo.android.cards.cards.horoscope.ui;

import android.content.Intent;
import android.view.View;

import com.yahoo.android.cards.cards.horoscope.activity.HoroscopeSettingsActivity;
import com.yahoo.android.cards.util.CardAnalytics;

import java.util.ArrayList;

class EditClickListener implements View.OnClickListener {

    final HoroscopeCardView cardView;

    EditClickListener(HoroscopeCardView horoscopeCardView) {
        cardView = horoscopeCardView;
    }

    @Override
    public void onClick(View v) {
        Intent horoscopeSettings = new Intent(cardView.getContext(), HoroscopeSettingsActivity.class);
        // The cast requires getHoroscopes to return an ArrayList; any other List type throws
        // ClassCastException here.
        horoscopeSettings.putParcelableArrayListExtra("horoscope",
                (ArrayList) cardView.card.getHoroscopes());
        horoscopeSettings.putExtra("card_position", cardView.getCard().getIndex());
        cardView.getContext().startActivity(horoscopeSettings);
        CardAnalytics.logHoroscopeSettings(cardView.getCard().getIndex());
        cardView.editing = true;
    }

}
