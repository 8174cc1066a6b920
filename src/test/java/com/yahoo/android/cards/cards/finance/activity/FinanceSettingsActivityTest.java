package com.yahoo.android.cards.cards.finance.activity;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.SearchView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.SignedInUser;
import com.yahoo.android.cards.cards.finance.FinanceCard;
import com.yahoo.android.cards.fetch.CardManager;

import localserver.account.AccountServer;
import localserver.base.QuotesServer;
import localserver.cards.CardsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

/**
 * The signed-in user's watch list on the quotes service: a searched symbol starred is
 * added, a row dragged after a long press sends the new order (a plain swipe moves no row), and an
 * unstarred one is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceSettingsActivityTest {
    private AccountServer accounts;
    private CardsServer cards;
    private QuotesServer quotes;

    @After
    public void stopServers() {
        accounts.stop();
        cards.server.stop();
        quotes.stop();
    }

    @Test
    public void searchedSymbolIsAddedDragReordersAndUnstarredIsRemoved() throws Exception {
        Application app = StartedApp.get();
        accounts = SignedInUser.signIn(app);
        quotes = new QuotesServer();
        quotes.putQuote("YHOO", "Yahoo! Inc.", "NMS", 40.5, 2.5);
        quotes.putQuote("AAPL", "Apple Inc.", "NMS", 110.0, -3.0);
        quotes.putQuote("GOOG", "Google Inc.", "NMS", 550.0, 1.0);
        for (String symbol : new String[] {"YHOO", "AAPL"}) {
            HttpURLConnection add = (HttpURLConnection) new URL(quotes.server.baseUrl() + "/v1/watchlist/add?user=GUID7&symbol=" + symbol).openConnection();
            add.setRequestMethod("POST");
            add.getInputStream().close();
        }
        cards = new CardsServer(CardsServer.PORT);
        cards.addCard("finance", new JSONObject(), new String[0], 600);
        CardManager.getInstance(app).addCard(new FinanceCard());
        FinanceCard card = (FinanceCard) LoadedCards.refresh(app).getCards().getFirst();
        LoadedCards.show(card);
        idleUntil(() -> card.getFinanceData().getAllQuotes().size() == 2);

        FinanceSettingsActivity activity = Robolectric.buildActivity(FinanceSettingsActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        int rows = ((ListView) activity.findViewById(CardsViewIds.following_stocks)).getAdapter().getCount();
        SearchView search = (SearchView) menu.getItem(0).getActionView();
        search.onActionViewExpanded();
        search.setQuery("goo", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView suggestions = (ListView) activity.findViewById(CardsViewIds.finance_autocomplete_list);
        idleUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
        suggestions.getAdapter().getView(0, null, suggestions).findViewById(CardsViewIds.stock_star).performClick();
        idleUntil(() -> quotes.watchlist("GUID7").equals(List.of("YHOO", "AAPL", "GOOG")));

        ListView following = (ListView) activity.findViewById(CardsViewIds.following_stocks);
        idleUntil(() -> following.getAdapter().getCount() == rows + 1);
        // a swipe over the rows with no long press moves none of them
        Object second = following.getAdapter().getItem(2);
        touch(following, MotionEvent.ACTION_DOWN, 1);
        touch(following, MotionEvent.ACTION_MOVE, 1);
        touch(following, MotionEvent.ACTION_MOVE, 2);
        touch(following, MotionEvent.ACTION_UP, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(second, following.getAdapter().getItem(2));
        // a long press picks the row up, and the drag moves it
        touch(following, MotionEvent.ACTION_DOWN, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(following, MotionEvent.ACTION_MOVE, 2);
        touch(following, MotionEvent.ACTION_UP, 2);
        idleUntil(() -> quotes.watchlist("GUID7").equals(List.of("YHOO", "GOOG", "AAPL")));

        following.getChildAt(3 - following.getFirstVisiblePosition()).findViewById(CardsViewIds.stock_star).performClick();
        idleUntil(() -> quotes.watchlist("GUID7").equals(List.of("YHOO", "GOOG")));
    }

    @Test
    public void symbolStarredOnAScreenOpenedWithoutQuotesIsListed() throws Exception {
        Application app = StartedApp.get();
        accounts = SignedInUser.signIn(app);
        quotes = new QuotesServer();
        quotes.putQuote("GOOG", "Google Inc.", "NMS", 550.0, 1.0);
        cards = new CardsServer(CardsServer.PORT);
        cards.addCard("finance", new JSONObject(), new String[0], 600);
        CardManager.getInstance(app).addCard(new FinanceCard());
        LoadedCards.show(LoadedCards.refresh(app).getCards().getFirst());
        // the stream screen made again registers a new finance card, whose quotes are not loaded yet
        CardManager.getInstance(app).addCard(new FinanceCard());

        FinanceSettingsActivity activity = Robolectric.buildActivity(FinanceSettingsActivity.class).setup().get();
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.getItem(0).getActionView();
        search.onActionViewExpanded();
        search.setQuery("goo", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ListView suggestions = (ListView) activity.findViewById(CardsViewIds.finance_autocomplete_list);
        idleUntil(() -> suggestions.getAdapter() != null && suggestions.getAdapter().getCount() == 1);
        suggestions.getAdapter().getView(0, null, suggestions).findViewById(CardsViewIds.stock_star).performClick();
        idleUntil(() -> quotes.watchlist("GUID7").equals(List.of("GOOG")));

        ListView following = (ListView) activity.findViewById(CardsViewIds.following_stocks);
        idleUntil(() -> following.getAdapter() != null && following.getAdapter().getCount() == 3);
    }

    /** A finger on the list at the row of the position. */
    private static void touch(ListView list, int action, int position) {
        int top = list.getChildAt(position - list.getFirstVisiblePosition()).getTop();
        list.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, top + 10, 0));
    }
}
