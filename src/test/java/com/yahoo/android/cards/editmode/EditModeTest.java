package com.yahoo.android.cards.editmode;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.cards.flight.FlightCard;
import com.yahoo.android.cards.cards.search.SearchCard;
import com.yahoo.android.cards.cards.sports.SportsCard;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.ui.CardsContainerView;

import localserver.LocalServer;
import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A long press on a card in the cards container opens the reorder list; a card dragged
 * above another is saved as the order of the device's country, shown so, and read back by the
 * next load. Unchecking a card in the cards settings hides it for the country: the next load
 * leaves it out. A switch of the country with no location fix asks the list again and gets the new
 * country's cards.
 */
@RunWith(RobolectricTestRunner.class)
public class EditModeTest {
    private CardsServer cards;

    @After
    public void stopServer() {
        cards.server.stop();
    }

    private static JSONObject team(String id) throws Exception {
        return new JSONObject().put("id", id).put("name", id).put("logo", new JSONObject().put("resolutions",
                new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1:18800/logo/" + id))));
    }

    @Test
    public void draggedOrderAndHiddenCardAreSavedForTheCountryAndKept() throws Exception {
        Application app = StartedApp.get();
        cards = new CardsServer(CardsServer.PORT);
        JSONObject game = new JSONObject().put("status", "FINAL").put("home_team", team("sea")).put("away_team", team("por"))
                .put("game_score", new JSONObject().put("home_team", 3).put("away_team", 1));
        cards.addCard("sports", new JSONObject().put("leagues", new JSONArray().put(new JSONObject().put("name", "MLS")
                .put("games", new JSONArray().put(game)))), new String[0], 600);
        JSONObject route = new JSONObject().put("id", "r1").put("airline_code", "UA").put("flight_number", "42")
                .put("departure_airport", "SFO").put("arrival_airport", "JFK")
                .put("scheduled_departure_time_local", "2030-05-01T09:00:00-0700")
                .put("scheduled_arrival_time_local", "2030-05-01T17:30:00-0400");
        cards.addCard("flight", new JSONObject().put("routes", new JSONArray().put(route)), new String[0], 600);
        CardManager.getInstance(app).addCard(new SportsCard());
        CardManager.getInstance(app).addCard(new FlightCard());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(LayoutIds.cards_container);
        CardsContainerView container = (CardsContainerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CardManager.getInstance().loadCards();
        idleUntil(() -> container.getCardsContainer().getChildCount() == 2);
        assertEquals(List.of("sports", "flight"), shown(container));

        container.getCardsContainer().getChildAt(1).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ListView list = (ListView) container.getReorderListView();
        assertEquals(View.VISIBLE, list.getVisibility());
        touch(list, MotionEvent.ACTION_MOVE, 2);
        touch(list, MotionEvent.ACTION_MOVE, 1);
        touch(list, MotionEvent.ACTION_UP, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals("flight,sports", app.getSharedPreferences("YahooCardsSharedPreferences", 0)
                .getString("yahoocards.CardOrder" + Locale.getDefault().getCountry(), null));
        assertEquals(View.VISIBLE, container.getCardsScrollView().getVisibility());
        assertEquals(List.of("flight", "sports"), shown(container));
        assertEquals(List.of("flight", "sports"), ids(LoadedCards.refresh(app).getCards()));

        ListView settings = (ListView) ((ViewGroup) Robolectric.buildActivity(CardsSettingsActivity.class).setup().get()
                .findViewById(android.R.id.content)).getChildAt(0);
        settings.getChildAt(1).findViewById(CardsViewIds.cards_settings_check).performClick();
        assertFalse(app.getSharedPreferences("YahooCardsSharedPreferences", 0)
                .getBoolean("yahoocards.CardVisible" + Locale.getDefault().getCountry() + "flight", true));
        assertEquals(List.of("sports"), ids(LoadedCards.refresh(app).getCards()));

        // the country changes, still with no location fix: the list is asked again, lat and lon NaN
        Locale.setDefault(Locale.UK);
        cards.addCard("search", new JSONObject(), new String[0], 600);
        CardManager.getInstance(app).addCard(new SearchCard());
        assertEquals(List.of("sports", "search"), ids(LoadedCards.refresh(app).getCards()));
        LocalServer.Request asked = cards.server.requests.stream().filter(r -> r.path.equals("/v2/cards")).reduce((a, b) -> b).get();
        assertEquals(List.of("GB", "NaN"), List.of(asked.query.get("region"), asked.query.get("lat")));
    }

    /** A finger on the reorder list at the row of the position. */
    private static void touch(ListView list, int action, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, row.getTop() + 10, 0));
    }

    private static List<String> shown(CardsContainerView container) {
        List<Card> cards = new ArrayList<Card>();
        for (int i = 0; i < container.getCardsContainer().getChildCount(); i++) {
            cards.add(((CardView) container.getCardsContainer().getChildAt(i)).getCard());
        }
        return ids(cards);
    }

    private static List<String> ids(List<Card> cards) {
        List<String> ids = new ArrayList<String>();
        for (Card card : cards) {
            ids.add(card.getId());
        }
        return ids;
    }
}
