/*
 * Opens the card's deep link through CardManager, using the weather view's context and card, when
 * the view it is attached to is clicked. WeatherView attaches it to the background image only on
 * GPS devices.
 */
package com.yahoo.android.cards.cards.weather;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;

class WeatherLinkListener implements View.OnClickListener {

    final WeatherView weatherView;

    WeatherLinkListener(WeatherView weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public void onClick(View view) {
        CardManager.getInstance().handleDeepLink(
                weatherView.getContext(), weatherView.getCard(),
                Uri.parse(weatherView.getCard().getDeeplink()),
                null, false);
    }
}
