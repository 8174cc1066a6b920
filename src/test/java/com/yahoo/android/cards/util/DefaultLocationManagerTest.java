package com.yahoo.android.cards.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.LoadedCards;
import com.yahoo.android.cards.fetch.CardManager;

import localserver.LocalServer;
import localserver.cards.CardsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's location manager gives the device's fix to the cards request, and keeps the server's woeid. */
@RunWith(RobolectricTestRunner.class)
public class DefaultLocationManagerTest {
    private CardsServer server;

    @After
    public void stopServer() {
        server.server.stop();
    }

    @Test
    public void fixGoesToTheCardsServerAndItsWoeidIsKept() throws Exception {
        server = new CardsServer(CardsServer.PORT);
        server.setLocation("Sunnyvale", "CA", "2502265");
        Application app = StartedApp.get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(37.5);
        fix.setLongitude(-122.25);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        LoadedCards.refresh(app);

        LocalServer.Request list = server.server.requests.stream()
                .filter(request -> request.path.equals("/v2/cards")).findFirst().get();
        assertEquals("37.5", list.query.get("lat"));
        assertEquals("-122.25", list.query.get("lon"));
        assertEquals("2502265", CardManager.getInstance().getBackend().getWoeId());
    }
}
