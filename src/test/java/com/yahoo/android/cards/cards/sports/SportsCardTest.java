package com.yahoo.android.cards.cards.sports;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.fetch.CardsCallback;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.model.CardList;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.mobile.client.share.accountmanager.AccountDataReceiver;
import com.yahoo.doubleplay.DoublePlayTestApp;

import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 2: the card list and the sports card's data come from the cards server, and the card
 * binds its league and games to its views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = DoublePlayTestApp.class)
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
        Application app = RuntimeEnvironment.getApplication();
        // other apps answer the app's own cookie requests (see SignInTestBase)
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof AccountDataReceiver) {
                app.unregisterReceiver(wrapper.broadcastReceiver);
            }
        }
        CardManager.getInstance(app).addCard(new SportsCard());

        final AtomicReference<CardList> loaded = new AtomicReference<CardList>();
        CardManager.getInstance().refreshCards(app, new CardsCallback() {
            @Override
            public void onCardLoaded(Card card) {
            }

            @Override
            public void onCardsLoaded(CardList cards) {
                loaded.set(cards);
            }

            @Override
            public void onError(Exception e) {
            }
        });
        idleUntil(() -> loaded.get() != null);

        SportsCard card = (SportsCard) loaded.get().getCards().getFirst();
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CardView view = card.newView(LayoutInflater.from(activity), new FrameLayout(activity));
        activity.setContentView(view);
        card.bindView(view);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("MLS", view.getTitleTextView().getText().toString());
        assertEquals("Final", text(view, CardsViewIds.sports_card_game_label_textview));
        View home = view.findViewById(CardsViewIds.sports_card_hometeam_view);
        assertEquals("Seattle", text(home, CardsViewIds.sports_card_team_name_textview));
        assertEquals("3", text(home, CardsViewIds.sports_card_team_score_textview));
        assertEquals(View.VISIBLE, home.findViewById(CardsViewIds.sports_card_team_winner_imageview).getVisibility());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
