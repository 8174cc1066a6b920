package com.yahoo.android.cards.cards;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.CardsViewIds;
import com.yahoo.android.cards.LayoutIds;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.R;
import com.yahoo.android.cards.cards.atom.NewsDigestCard;
import com.yahoo.android.cards.cards.event.EventCard;
import com.yahoo.android.cards.cards.flickr.FlickrCard;
import com.yahoo.android.cards.cards.horoscope.HoroscopeCard;
import com.yahoo.android.cards.cards.local.LocalCard;
import com.yahoo.android.cards.cards.parcel.ParcelCard;
import com.yahoo.android.cards.cards.screen.ScreenCard;
import com.yahoo.android.cards.cards.search.SearchCard;
import com.yahoo.android.cards.cards.weather.WeatherCard;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.android.cards.model.Card;
import com.yahoo.android.cards.ui.CardView;
import com.yahoo.android.cards.ui.CardsContainerView;
import com.yahoo.android.cards.ui.ViewPagerCardView;

import localserver.LocalServer;
import localserver.cards.CardsServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * One card of each other type from the cards server is shown in the cards container with
 * its main value bound (the weather card with the three forecast days given); a tap on the digest
 * card's footer, its app not installed, asks to install it; closing the only event dismisses it on the server and hides the card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTypesTest {
    private CardsServer cards;

    @After
    public void stopServer() {
        if (cards != null) {
            cards.server.stop();
        }
    }

    private static JSONObject image(String name) throws Exception {
        return new JSONObject().put("resolutions", new JSONArray().put(new JSONObject().put("url", "http://127.0.0.1:18800/img/" + name)
                .put("width", 640).put("height", 480)));
    }

    private static JSONObject one(String key, JSONObject item) throws Exception {
        return new JSONObject().put(key, new JSONArray().put(item));
    }

    @Test
    public void eachCardTypeShowsItsDataAndTheFooterOpensTheApp() throws Exception {
        Application app = StartedApp.get();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LOCATION, true);
        cards = new CardsServer(CardsServer.PORT);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        cards.server.on("/img/", request -> new LocalServer.Response(200, "image/png", png.toByteArray()));
        cards.setLocation("Sunnyvale", "CA", "2502265");
        cards.addCard("digest", one("stories", new JSONObject().put("title", "Rates rise").put("deeplink", "atom://s/1")
                .put("categories", new JSONArray().put(new JSONObject().put("name", "Business"))).put("poster", image("digest"))
                .put("colors", new JSONArray().put(new JSONObject().put("r", 10).put("g", 20).put("b", 30))))
                .put("deeplink", "atom://digest"), new String[0], 600);
        cards.addCard("event", one("events", new JSONObject().put("id", "e1").put("type", "invite").put("provider", "evite.com")
                .put("title", "Birthday party").put("logo", image("event")).put("start_date", "2030-05-01T19:00:00-0700")), new String[0], 600);
        cards.addCard("flickr", one("photos", new JSONObject().put("photo", image("flickr").put("uuid", "p1")
                .put("caption", "Bridge").put("provider", "Jane"))), new String[0], 600);
        cards.addCard("horoscope", one("horoscopes", new JSONObject().put("id", "ARI").put("label", "Aries")
                .put("summary", new JSONObject().put("text", "A fine day")).put("link", "http://127.0.0.1:18800/h/ARI")
                .put("publish_date", "Wed, 16 Dec 2026 00:00:00")), new String[0], 600);
        cards.addCard("local", one("items", one("listings", new JSONObject().put("title", "Taqueria"))
                .put("type", "restaurant")).put("city", "Sunnyvale"), new String[0], 600);
        cards.addCard("package", one("parcels", new JSONObject().put("id", "p1").put("tracking_url", "http://127.0.0.1:18800/t/1")
                .put("expected_arrival_from", "").put("expected_arrival_until", "").put("delivery_address", new JSONObject())
                .put("order", new JSONObject().put("seller", "Acme")).put("items", new JSONArray())), new String[0], 600);
        cards.addCard("screen", one("videos", new JSONObject().put("title", "Trailer").put("url", "http://127.0.0.1:18800/v/1")
                .put("thumbnail", image("screen").put("caption", "New trailer"))), new String[0], 600);
        cards.addCard("search", new JSONObject(), new String[0], 600);
        JSONObject sunny = new JSONObject().put("code", 32).put("title", "Sunny");
        JSONArray days = new JSONArray();
        for (int i = 0; i < 3; i++) {
            days.put(new JSONObject().put("condition", sunny).put("temperature", "21").put("time24", "12:00"));
        }
        cards.addCard("weather", new JSONObject().put("location", new JSONObject().put("city", "Sunnyvale")).put("forecast", days)
                .put("current", new JSONObject().put("condition", sunny).put("temperature", "20").put("time24", "12:00")
                        .put("temperature_range", new JSONObject().put("high", "22").put("low", "10"))), new String[0], 600);
        Card[] types = {new NewsDigestCard(), new EventCard(), new FlickrCard(), new HoroscopeCard(), new LocalCard(),
                new ParcelCard(), new ScreenCard(), new SearchCard(), new WeatherCard()};
        for (Card card : types) {
            CardManager.getInstance(app).addCard(card);
        }

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setContentView(LayoutIds.cards_container);
        CardsContainerView container = (CardsContainerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        CardManager.getInstance().loadCards();
        idleUntil(() -> container.getCardsContainer().getChildCount() == types.length);

        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < types.length; i++) {
            shown.add(((CardView) container.getCardsContainer().getChildAt(i)).getCard().getId());
        }
        assertEquals(List.of("digest", "event", "flickr", "horoscope", "local", "package", "screen", "search", "weather"), shown);
        assertEquals("Rates rise", text(page(container, 0), CardsViewIds.atom_card_poster_title_textview));
        assertEquals("Birthday party", text(page(container, 1), CardsViewIds.event_card_title));
        idleUntil(() -> "\u00a9 Jane".equals(text(page(container, 2), CardsViewIds.flickr_photoattribution_textview)));
        assertEquals("A fine day", text(page(container, 3), CardsViewIds.horoscope_description_textview));
        assertEquals("Taqueria", text(page(container, 4), CardsViewIds.local_card_listing_name_textview));
        assertTrue(text(page(container, 5), CardsViewIds.card_title_textview).contains("Acme"));
        assertEquals("New trailer", text(page(container, 6), R.id.screen_card_video_caption_textview));
        assertEquals("Sunny", text(container.getCardsContainer().getChildAt(8), CardsViewIds.weather_card_current_condition_textview));
        assertEquals(3, ((ViewGroup) container.getCardsContainer().getChildAt(8).findViewById(CardsViewIds.weather_card_forecast_linearlayout)).getChildCount());

        container.getCardsContainer().getChildAt(0).findViewById(CardsViewIds.card_footer_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("deepLinkFragment");
        assertEquals(types[0].getTitle(app), text(prompt.getView(), CardsViewIds.deeplink_dialog_title_textview));

        page(container, 1).findViewById(CardsViewIds.card_close_button).performClick();
        idleUntil(() -> cards.getDismissed().contains("e1"));
        assertEquals(View.GONE, container.getCardsContainer().getChildAt(1).getVisibility());
    }

    @Test
    public void flickrCardWhosePhotosNeverLoadedIsShownWithNoPages() {
        StartedApp.get();
        ViewPagerCardView<?, ?> view = (ViewPagerCardView<?, ?>) LoadedCards.show(new FlickrCard());
        assertTrue(view.getPages().isEmpty());
    }

    private static View page(CardsContainerView container, int card) {
        return (View) ((ViewPagerCardView<?, ?>) container.getCardsContainer().getChildAt(card)).getPages().get(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
