package com.yahoo.doubleplay.request;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;

import com.yahoo.doubleplay.DoublePlay;
import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.fragment.DoublePlayFragment;
import com.yahoo.mobile.common.config.PrefsStore;

import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The host's daily location fetch finds the device's news area, and the local stream shows its stories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class LocalNewsTest {

    @Test
    public void theDevicesLocationPicksTheLocalStoriesShown() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            server.addLocation(new JSONObject("{\"lat\":37.77,\"lon\":-122.42,\"dma_id\":\"807\",\"woeid\":\"2487956\",\"display_name\":\"San Francisco\"}"));
            server.addLocation(new JSONObject("{\"lat\":40.71,\"lon\":-74.0,\"dma_id\":\"501\",\"woeid\":\"2459115\",\"display_name\":\"New York\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"l1\",\"title\":\"Bay ferry adds a late run\",\"category\":\"LOCAL\",\"dma_id\":\"807\",\"type\":\"story\"}"));
            server.addArticle(new JSONObject("{\"uuid\":\"l2\",\"title\":\"Subway line reopens\",\"category\":\"LOCAL\",\"dma_id\":\"501\",\"type\":\"story\"}"));
            StreamTestSupport.setUp();
            Application app = RuntimeEnvironment.getApplication();
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(37.8);
            fix.setLongitude(-122.3);
            shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                    .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);

            DoublePlay.getInstance().refreshWhenActive(app);
            StreamTestSupport.waitFor(() -> PrefsStore.getInstance().getString("key_local_news_dma_id", null) != null);

            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            final DoublePlayFragment fragment = new DoublePlayFragment();
            fragment.setArguments(DoublePlayFragment.buildArguments("LOCAL"));
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(fragment.listView, "Bay ferry adds a late run") != null);

            assertNotNull(StreamTestSupport.findText(fragment.listView, "Bay ferry adds a late run"));
            assertNull(StreamTestSupport.findText(fragment.listView, "Subway line reopens"));
        } finally {
            server.stop();
        }
    }
}
