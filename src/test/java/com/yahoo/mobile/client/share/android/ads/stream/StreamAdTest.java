package com.yahoo.mobile.client.share.android.ads.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yahoo.mobile.client.share.android.ads.AdAdapterProvider;
import com.yahoo.mobile.client.share.android.ads.AdViewAdapter;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.RefreshParams;

import localserver.LocalServer;
import localserver.ads.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StreamAdTest {
    @Test
    public void streamAdIsRequestedParsedAndShown() throws Exception {
        AdServer server = new AdServer();
        try {
            requestParseAndShow(server);
        } finally {
            server.stop();
        }
    }

    private void requestParseAndShow(AdServer server) throws Exception {
        StartBroadcasts.runOff();
        server.setAdReply("{\"status\":0,\"units\":{\"cardAdUnit1\":{\"display_type\":\"single\","
                + "\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\",\"layout_type\":\"stream\","
                + "\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
                + "\"impression_url\":\"http://127.0.0.1:18600/beacon/imp\","
                + "\"click_url\":\"http://127.0.0.1:18602/click\"}}]}}}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StreamAdManager manager = UIManagerHolder.getInstance("api-key", activity);
        AdAdapterProvider provider = manager.createAdapterProvider(
                new AdUnitId[] {new AdUnitId("cardAdUnit1")}, new RefreshParams(null, "en-US"));

        AdViewAdapter adapter = awaitAdapter(server, provider);
        assertNotNull(adapter);
        boolean posted = false;
        for (LocalServer.Request request : server.ads.requests) {
            posted |= "POST".equals(request.method) && request.bodyText().contains("\"cardAdUnit1\"");
        }
        assertTrue(posted);

        View view = adapter.getView(3, activity, null, new FrameLayout(activity));
        assertNotNull(view);
        assertTrue(view.findViewWithTag("ads_tvTitle") instanceof TextView);
        assertEquals("Fresh coffee", ((TextView) view.findViewWithTag("ads_tvTitle")).getText().toString());
        // showing the ad sends its impression beacon
        for (int i = 0; i < 100 && !server.beacons().contains("/beacon/imp"); i++) {
            Thread.sleep(50);
        }
        assertEquals("/beacon/imp", server.beacons().get(0));
    }

    @Test
    public void aPortraitAdImageIsLaidOutTallerThanWide() throws Exception {
        AdServer server = new AdServer();
        try {
            StartBroadcasts.runOff();
            server.setAdReply("{\"status\":0,\"units\":{\"cardAdUnit2\":{\"display_type\":\"single\","
                    + "\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad2\",\"layout_type\":\"stream\","
                    + "\"headline\":\"Tall tea\",\"summary\":\"Brewed\",\"sponsor\":\"Leaves Inc\",\"images\":{\"thumbnail\":{"
                    + "\"url\":\"http://127.0.0.1:18600/beacon/tea.png\",\"width\":300,\"height\":600}},"
                    + "\"click_url\":\"http://127.0.0.1:18602/click\"}}]}}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdAdapterProvider provider = UIManagerHolder.getInstance("api-key", activity).createAdapterProvider(
                    new AdUnitId[] {new AdUnitId("cardAdUnit2")}, new RefreshParams(null, "en-US"));
            AdViewAdapter adapter = awaitAdapter(server, provider);
            View view = adapter.getView(3, activity, null, new FrameLayout(activity));
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            ViewGroup.LayoutParams params = view.findViewWithTag("ads_ivAdImage").getLayoutParams();
            assertTrue(params.width > 0);
            assertEquals(params.width * 2, params.height);
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the ad server has had a request and the provider has an adapter. */
    private static AdViewAdapter awaitAdapter(AdServer server, AdAdapterProvider provider) throws Exception {
        AdViewAdapter adapter = null;
        for (int i = 0; i < 200 && adapter == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            if (!server.ads.requests.isEmpty()) {
                adapter = provider.getAdapter();
            }
        }
        return adapter;
    }
}
