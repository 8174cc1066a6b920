/*
 * Opens the tapped game. It parses the game's deeplink and web URL into Uris, using null for
 * either one that is absent, and hands both with the card data to CardManager.handleDeepLink. A
 * view with no bound game ignores the tap.
 */
package com.yahoo.android.cards.cards.sports.ui;

import android.net.Uri;
import android.view.View;

import com.yahoo.android.cards.fetch.CardManager;

class GameClickListener implements View.OnClickListener {
    final GameView gameView;

    GameClickListener(GameView gameView) {
        this.gameView = gameView;
    }

    @Override
    public void onClick(View v) {
        if (gameView.gameData != null) {
            Uri appUri = gameView.gameData.getDeeplink() != null ? Uri.parse(gameView.gameData.getDeeplink()) : null;
            Uri webUri = gameView.gameData.getUrl() != null ? Uri.parse(gameView.gameData.getUrl()) : null;
            CardManager.getInstance().handleDeepLink(gameView.getContext(),
                    gameView.cardData, appUri, webUri, true);
        }
    }
}
