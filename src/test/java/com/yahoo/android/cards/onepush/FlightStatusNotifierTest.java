package com.yahoo.android.cards.onepush;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.SignedInUser;
import com.yahoo.android.cards.fetch.CardManager;
import com.yahoo.snp.android.PushAgent;

import localserver.account.AccountServer;
import localserver.cards.CardsServer;
import localserver.platform.PushServer;
import localserver.platform.TelemetryServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * The app's flight notifier subscribes the signed-in user to flight status on the push
 * agent's channel; a flight push to that subscription reaches it through the device's push agent,
 * refreshes the cards from the server and, with no card list on screen, posts a notification whose tap
 * opens the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusNotifierTest {
    private AccountServer accounts;
    private CardsServer cards;
    private PushServer push;
    private TelemetryServer telemetry;
    private PushAgent agent;

    @After
    public void stopServers() {
        agent.uninstall();
        accounts.stop();
        cards.server.stop();
        push.stop();
        telemetry.stop();
    }

    @Test
    public void flightPushToTheSignedInUserRefreshesTheCardsAndNotifies() throws Exception {
        Application app = StartedApp.get();
        push = new PushServer();
        telemetry = new TelemetryServer();
        cards = new CardsServer(CardsServer.PORT);
        agent = new PushAgent(app, push.server.baseUrl());
        accounts = SignedInUser.signIn(app);
        // the notifier that the app built (CardManagerBuilder) is started as a host of the cards library
        // starts it (this app registers no flight card and does not)
        CardManager.getInstance().getFlightStatusNotifier().start();
        Map<String, String> flights = Map.of("producer_id", "YahooCards", "topic", "FlightStatus", "channel_type", "tcp");
        idleUntil(() -> push.subscriptions.stream().anyMatch(row -> row.entrySet().containsAll(flights.entrySet())));

        assertEquals(1, push.send(flights, new JSONObject().put("meta", new JSONObject().put("yid", "jdoe"))
                .put("module", "YahooCards/FlightStatus").put("airline_code", "UA").put("flight_number", "42")
                .put("alert-body", "UA 42 now departs at 18:05")));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("UA 42 now departs at 18:05", shadowOf(notification).getContentText().toString());
        // this app takes no cards deep link, so a tap opens its launch screen
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent());
        idleUntil(() -> cards.server.requests.stream().anyMatch(request -> request.path.equals("/v2/cards")));
        idleUntil(() -> telemetry.directEvents.stream().anyMatch(sent -> "msgsdk_received_notification".equals(sent.get("_E"))
                && "FlightStatus".equals(sent.get("msg_topc"))));
    }
}
