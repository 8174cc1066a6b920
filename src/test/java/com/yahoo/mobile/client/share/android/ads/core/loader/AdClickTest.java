package com.yahoo.mobile.client.share.android.ads.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.android.ads.core.AdLayout;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.InteractionConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.LoadingActivity;

import localserver.ads.AdServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        StartBroadcasts.runOff();
        server = new AdServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void impressionBeaconGoesOutAndAnInstallClickOpensTheStore() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRequestManager manager = new AdRequestManager(activity, "key");
        AdGroup unit = new AdGroup(manager, "unit1", null, 1, 1, new ArrayList<AdSource>(), 0, 0);
        RichAd ad = new RichAd(manager, unit, new JSONObject());
        ad.setTitle("http://127.0.0.1:18600/beacon/imp");
        ad.setBody("http://127.0.0.1:18602/click");
        ad.setPackageName("com.example.game");
        ad.setInteraction(new InteractionConfigBuilder().setCount(3000).build());
        server.setClickLocation("market://details?id=com.example.game");

        ad.load(activity, AdLayout.EMPTY);
        assertTrue(waitFor(() -> server.beacons().contains("/beacon/imp")));

        // a click within 500 ms of the last one (or of the clock's start) is ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ad.refresh(activity, AdLayout.EMPTY);
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        assertTrue(waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(activity).peekNextStartedActivity() != null;
        }));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.game", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(1, server.clicked.size());
    }

    private interface Check {
        boolean ok();
    }

    private boolean waitFor(Check check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (check.ok()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
