package com.yahoo.mobile.client.share.android.ads.core.loader;

import static com.yahoo.mobile.client.share.android.ads.MainScreenAds.find;
import static com.yahoo.mobile.client.share.android.ads.MainScreenAds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.share.android.ads.MainScreenAds;
import com.yahoo.mobile.client.share.android.ads.core.LoadingActivity;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import localserver.ads.AdServer;
import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stream ads on the app's main screen, tapped as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    private static final String ADS = "{\"status\":0,\"units\":{"
            + "\"cardAdUnit1\":{\"display_type\":\"single\",\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\","
            + "\"layout_type\":\"stream\",\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
            + "\"click_url\":\"http://127.0.0.1:18602/click1\"}}]},"
            + "\"cardAdUnit2\":{\"display_type\":\"single\",\"ads\":[{\"ad\":{\"interaction_type\":\"cpi\",\"id\":\"ad2\","
            + "\"layout_type\":\"stream\",\"headline\":\"Tower game\",\"summary\":\"Build it high\",\"sponsor\":\"Games Co\","
            + "\"click_url\":\"http://127.0.0.1:18602/click2\"},\"app\":{\"installed_qualifier\":\"com.example.game\","
            + "\"google_play_package_name\":\"com.example.game\",\"name\":\"Tower\"}}]}}}";

    @Test
    public void tappedStreamAdsOpenTheMiniBrowserAndTheStore() throws Exception {
        // the ad and content stand-ins take their ports before the others start, so the test gives them data
        AdServer server = new AdServer();
        ContentServer content = new ContentServer();
        StandInServers.start();
        try {
            for (int i = 1; i <= 8; i++) {
                content.addArticle(new JSONObject().put("uuid", "n" + i).put("title", "Story " + i)
                        .put("category", "NEWS").put("type", "story").put("summary", "Summary " + i));
            }
            server.setAdReply(ADS);
            server.setClickLocation("market://details?id=com.example.game");
            Activity activity = MainScreenAds.start();

            // a cpc ad: its tap opens the mini browser on the click URL
            tap(find(activity, "Fresh coffee"));
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertNotNull(browser);
            assertEquals(YMobileMiniBrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18602/click1", browser.getStringExtra("WEB_URL"));

            // an install ad further down: LoadingActivity, then the store that its click redirects to
            View first = find(activity, "Fresh coffee");
            while (!(first instanceof ListView)) {
                first = (View) first.getParent();
            }
            ((ListView) first).setSelection(((ListView) first).getCount() - 1);
            tap(find(activity, "Tower game"));
            Intent loading = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
            StreamTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.example.game", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
            assertEquals("[/click2]", server.clicked.toString());

            // a click that redirects to a store link without a host opens the store as well
            server.setClickLocation("market:details?id=com.example.game");
            tap(find(activity, "Tower game"));
            shadowOf(activity).getNextStartedActivity();
            StreamTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market:details?id=com.example.game", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
        } finally {
            StandInServers.stop();
            content.stop();
            server.stop();
        }
    }
}
