package com.yahoo.android.cards.cards.sports.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.cards.sports.SportsCard;
import com.yahoo.android.cards.cards.sports.model.Game;
import com.yahoo.android.cards.cards.sports.model.LeagueData;

import java.util.List;

/**
 * One page of the sports card: a GameView per game of a league. A league with fewer games than
 * the card's longest league gets empty rows, so every page has the same height.
 */
public class LeaguePageView extends LinearLayout {

    public LeaguePageView(Context context) {
        super(context);
    }

    public LeaguePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bind(LeagueData league, SportsCard card) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        List<Game> games = league.getGames();
        for (int i = 0; i < Math.max(card.getMaxGameCount(), games.size()); i++) {
            GameView gameView = (GameView) inflater.inflate(LayoutIds.sports_card_game, this, false);
            addView(gameView);
            gameView.bindGame(i < games.size() ? games.get(i) : null, card);
        }
    }

    public void loadLogos() {
        for (int i = 0; i < getChildCount(); i++) {
            ((GameView) getChildAt(i)).loadLogos();
        }
    }

    public void refreshLogos() {
        for (int i = 0; i < getChildCount(); i++) {
            ((GameView) getChildAt(i)).refreshLogos();
        }
    }
}
