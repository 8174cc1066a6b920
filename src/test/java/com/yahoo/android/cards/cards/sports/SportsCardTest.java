package com.yahoo.android.cards.cards.sports;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardView;

import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The card list and the sports card's data come from the cards server, and the card
 * binds its league and games to its views.
 */
@RunWith(RobolectricTestRunner.class)
public class SportsCardTest {
    private CardsServer server;

    @After
    public void stopServer() {
        server.server.stop();
    }

    private static JSONObject team(String id, String name) throws Exception {
        return new JSONObject().put("id", id).put("name", name).put("league", "MLS").put("logo",
                new JSONObject().put("resolutions", new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1:18800/logo/" + id))));
    }

    @Test
    public void sportsCardFromTheServerShowsItsLeagueAndFinalScore() throws Exception {
        server = new CardsServer(CardsServer.PORT);
        server.setLocation("Sunnyvale", "CA", "2502265");
        JSONObject game = new JSONObject().put("status", "FINAL").put("label", "FT")
                .put("home_team", team("sea", "Seattle")).put("away_team", team("por", "Portland"))
                .put("game_score", new JSONObject().put("home_team", 3).put("away_team", 1));
        server.addCard("sports", new JSONObject().put("leagues", new JSONArray()
                .put(new JSONObject().put("name", "MLS").put("games", new JSONArray().put(game)))), new String[0], 600);
        Application app = StartedApp.get();
        CardManager.getInstance(app).addCard(new SportsCard());

        SportsCard card = (SportsCard) LoadedCards.refresh(app).getCards().getFirst();
        CardView view = LoadedCards.show(card);

        assertEquals("MLS", view.getTitleTextView().getText().toString());
        assertEquals("Final", text(view, CardsViewIds.sports_card_game_label_textview));
        View home = view.findViewById(CardsViewIds.sports_card_hometeam_view);
        assertEquals("Seattle", text(home, CardsViewIds.sports_card_team_name_textview));
        assertEquals("3", text(home, CardsViewIds.sports_card_team_score_textview));
        assertEquals(View.VISIBLE, home.findViewById(CardsViewIds.sports_card_team_winner_imageview).getVisibility());
    }

    @Test
    public void gameWithoutAnAwayTeamShowsItsHomeTeam() throws Exception {
        server = new CardsServer(CardsServer.PORT);
        server.setLocation("Sunnyvale", "CA", "2502265");
        JSONObject game = new JSONObject().put("status", "STARTED").put("label", "45'").put("home_team", team("sea", "Seattle"));
        server.addCard("sports", new JSONObject().put("leagues", new JSONArray()
                .put(new JSONObject().put("name", "MLS").put("games", new JSONArray().put(game)))), new String[0], 600);
        Application app = StartedApp.get();
        CardManager.getInstance(app).addCard(new SportsCard());

        CardView view = LoadedCards.show(LoadedCards.refresh(app).getCards().getFirst());

        assertEquals("Seattle", text(view.findViewById(CardsViewIds.sports_card_hometeam_view), CardsViewIds.sports_card_team_name_textview));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
