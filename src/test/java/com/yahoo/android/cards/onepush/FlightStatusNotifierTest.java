package com.yahoo.android.cards.onepush;

import static com.yahoo.platform.mobile.MainLooper.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.yahoo.android.StartedApp;
import com.yahoo.android.cards.SignedInUser;
import com.yahoo.platform.mobile.crt.service.push.DeliveryMode;
import com.yahoo.platform.mobile.crt.service.push.Environment2;
import com.yahoo.platform.mobile.crt.service.push.MessagingSDKGCMReceiver;
import com.yahoo.platform.mobile.crt.service.push.PushConfig;

import localserver.account.AccountServer;
import localserver.cards.CardsServer;
import localserver.platform.PushServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6: a flight status push for the signed-in user refreshes the cards from the server and,
 * with no card list on screen, posts a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightStatusNotifierTest {
    private AccountServer accounts;
    private CardsServer cards;
    private PushServer push;

    @After
    public void stopServers() {
        accounts.stop();
        cards.server.stop();
        push.stop();
    }

    @Test
    public void flightMessageRefreshesTheCardsAndNotifies() throws Exception {
        Application app = StartedApp.get();
        accounts = SignedInUser.signIn(app);
        cards = new CardsServer(CardsServer.PORT);
        push = new PushServer();
        new FlightStatusNotifier(app, new PushConfig(Environment2.GCM_Product, "123456789", DeliveryMode.NONE, false, false));
        app.getPackageManager().setComponentEnabledSetting(new ComponentName(app, MessagingSDKGCMReceiver.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("meta", new JSONObject().put("mid", "m-7").put("yid", "jdoe").toString())
                .putExtra("module", "YahooCards/FlightStatus").putExtra("airline_code", "UA").putExtra("flight_number", "42")
                .putExtra("alert-body", "UA 42 now departs at 18:05").putExtra("ONEPUSH_MSG_SDK_GCM_DEDUP_ID", "m-7"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        idleUntil(() -> shadowOf(notifications).size() == 1);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("UA 42 now departs at 18:05", shadowOf(notification).getContentText().toString());
        assertEquals("cardstestapp://cards/FlightStatus", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
        idleUntil(() -> cards.server.requests.stream().anyMatch(request -> request.path.equals("/v2/cards")));
    }
}
