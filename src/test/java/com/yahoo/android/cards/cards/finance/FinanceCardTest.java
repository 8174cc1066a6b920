package com.yahoo.android.cards.cards.finance;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.ui.CardView;

import localserver.base.QuotesServer;
import localserver.cards.CardsServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The finance card from the cards server fetches the market movers from the quotes
 * service and shows them as its first page, each row with its symbol and price.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceCardTest {
    private CardsServer cards;
    private QuotesServer quotes;

    @After
    public void stopServers() {
        cards.server.stop();
        quotes.stop();
    }

    @Test
    public void financeCardShowsTheMarketMoversFromTheQuotesService() throws Exception {
        Application app = StartedApp.get();
        quotes = new QuotesServer();
        quotes.putQuote("YHOO", "Yahoo! Inc.", "NMS", 40.5, 2.5);
        quotes.putQuote("AAPL", "Apple Inc.", "NMS", 110.0, -3.0);
        cards = new CardsServer(CardsServer.PORT);
        cards.addCard("finance", new JSONObject().put("records_to_show", 2)
                .put("quote_url", "http://127.0.0.1:18302/q?s=%s"), new String[0], 600);
        CardManager.getInstance(app).addCard(new FinanceCard());

        FinanceCard card = (FinanceCard) LoadedCards.refresh(app).getCards().getFirst();
        CardView view = LoadedCards.show(card);
        idleUntil(() -> view.getVisibility() == View.VISIBLE && view.findViewById(CardsViewIds.stockSymbol) != null);

        assertEquals("Market movers", view.getTitleTextView().getText().toString());
        assertEquals("YHOO", ((TextView) view.findViewById(CardsViewIds.stockSymbol)).getText().toString());
        assertEquals("40.50", ((TextView) view.findViewById(CardsViewIds.stockSpotCurrent)).getText().toString());
    }
}
