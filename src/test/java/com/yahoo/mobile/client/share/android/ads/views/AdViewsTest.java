package com.yahoo.mobile.client.share.android.ads.views;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.share.android.ads.MainScreenAds;

import localserver.ads.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Stream ads on the main screen, laid out from the ad service's reply. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {

    @Test
    public void aCarouselOfAdsWithoutALayoutTypeIsShown() throws Exception {
        AdServer server = new AdServer();
        StandInServers.start();
        try {
            server.setAdReply("{\"status\":0,\"units\":{\"cardAdUnit1\":{\"display_type\":\"carousel\",\"ads\":["
                    + "{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\",\"headline\":\"Green tea\",\"summary\":\"Brewed\","
                    + "\"sponsor\":\"Leaves Inc\",\"click_url\":\"http://127.0.0.1:18602/click\"}},"
                    + "{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad2\",\"headline\":\"Black tea\",\"summary\":\"Brewed\","
                    + "\"sponsor\":\"Leaves Inc\",\"click_url\":\"http://127.0.0.1:18602/click\"}}]}}}");
            AdView ad = MainScreenAds.find(MainScreenAds.start(), "Green tea");
            assertNotNull(ad);
            assertTrue(ad.getParent() instanceof AdCarouselContainerView);
        } finally {
            StandInServers.stop();
            server.stop();
        }
    }

    @Test
    public void aScreenLeftBeforeItsAdViewIsBoundStops() throws Exception {
        ShellHost.prepare();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        // the carousel inflates its ad views with no ad and binds each when it comes into view
        StreamAdView.inflate(screen.get(), null, null, true);
        // the reader goes back: the screen finishes, stops and is destroyed
        screen.get().finish();
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }
}
