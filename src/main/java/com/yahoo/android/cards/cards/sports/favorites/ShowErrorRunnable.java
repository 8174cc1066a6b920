/*
 * Posted to the UI thread by FavoritesLoadCallback.onError, it shows the favorites-save error on
 * the sports card inside the given container; if the container no longer holds that card, nothing
 * happens.
 */
package com.yahoo.android.cards.cards.sports.favorites;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.cards.sports.ui.SportsCardView;
import com.yahoo.android.cards.ui.CardsContainerView;

class ShowErrorRunnable implements Runnable {
    final FavoritesLoadCallback callback;
    final CardsContainerView view;

    ShowErrorRunnable(FavoritesLoadCallback callback, CardsContainerView view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void run() {
        SportsCardView sportsCard =
                (SportsCardView) view.findViewById(CardsViewIds.sports_card);
        if (sportsCard != null) {
            sportsCard.showOnboardingError();
        }
    }
}
