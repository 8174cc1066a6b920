package com.yahoo.doubleplay.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.activity.DmaSettingActivity;
import com.yahoo.doubleplay.comments.LocaleManager;
import com.yahoo.mobile.common.config.PrefsStore;

import localserver.LocalServer.Request;
import localserver.content.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The region and DMA screens store the choice, and the next stream request carries it. */
@RunWith(RobolectricTestRunner.class)
public class RegionSettingsFragmentTest {

    private static void tap(ListView list, String tag) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tag.equals(list.getChildAt(i).getTag())) {
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no row " + tag);
    }

    private static Request streamRequest(ContentServer server, String path, String category) throws Exception {
        FragmentActivity stream = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DoublePlayFragment fragment = new DoublePlayFragment();
        fragment.setArguments(DoublePlayFragment.buildArguments(category));
        stream.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StreamTestSupport.waitFor(() -> server.requests().stream().anyMatch(r -> r.path.equals(path)));
        return server.requests().stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    @Test
    public void choosingARegionStoresItAndTheStreamFetchesForIt() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            StreamTestSupport.setUp();
            FragmentActivity settings = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            RegionSettingsFragment regions = new RegionSettingsFragment();
            settings.getSupportFragmentManager().beginTransaction().add(android.R.id.content, regions).commitNow();
            ListView list = (ListView) regions.getView().findViewById(ViewIds.lvRegionList);
            tap(list, "en-GB");

            assertTrue(settings.isFinishing());
            assertEquals("en-GB", PrefsStore.getInstance().getString("key_locale", null));
            Request request = streamRequest(server, "/v2/homerun/newsfeed", "NEWS");
            assertEquals("GB", request.query.get("region"));
            assertEquals("en-GB", request.query.get("lang"));
        } finally {
            // the chosen locale lives on in the library's singleton and the JVM's default
            LocaleManager.getInstance().setLocale("en-US");
            LocaleManager.getInstance().applyLocale("en-US");
            server.stop();
        }
    }

    @Test
    public void choosingADmaStoresItAndTheLocalStreamFetchesForIt() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        try {
            StreamTestSupport.setUp();
            DmaSettingActivity settings = Robolectric.buildActivity(DmaSettingActivity.class).setup().get();
            ListView list = (ListView) settings.findViewById(ViewIds.lvDmaCodeList);
            tap(list, "Chicago");

            assertTrue(settings.isFinishing());
            assertEquals("602", PrefsStore.getInstance().getString("key_local_news_dma_id", null));
            assertEquals("602", streamRequest(server, "/v2/localnews/newsfeed", "LOCAL").query.get("dma_id"));
        } finally {
            server.stop();
        }
    }
}
