package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;
import com.yahoo.doubleplay.view.util.TextSizes;
import com.yahoo.mobile.common.config.PrefsStore;

import localserver.ads.AdServer;
import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

/** The article pager, its font size menu and its full-page ads. */
@RunWith(RobolectricTestRunner.class)
public class ContentFragmentActivityTest {

    private static ListView fontSizes(ContentFragmentActivity pager) {
        DialogFragment fonts = (DialogFragment) pager.getSupportFragmentManager().findFragmentByTag("FontOverlayFragment");
        return fonts == null || fonts.getView() == null ? null : (ListView) fonts.getView().findViewById(ViewIds.lvFontSizes);
    }

    @Test
    public void aTappedStoryOpensInThePagerWithFontSizesAndAFullPageAd() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        AdServer ads = new AdServer();
        try {
            for (int i = 1; i <= 3; i++) {
                server.addArticle(new JSONObject().put("uuid", "a" + i).put("title", "Story " + i).put("category", "NEWS")
                        .put("type", "story").put("summary", "Summary " + i)
                        .put("entities", new org.json.JSONArray("[{\"term\":\"storms\",\"label\":\"Storms\"}]")));
            }
            ads.setAdReply("{\"status\":0,\"units\":{\"fullCardAdUnit1\":{\"display_type\":\"single\","
                    + "\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\",\"layout_type\":\"stream\","
                    + "\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
                    + "\"click_url\":\"http://127.0.0.1:18602/click\"}}]}}}");
            StreamTestSupport.setUp();
            Intent open = StreamTestSupport.tapStory("NEWS", "a1");
            assertEquals(ContentFragmentActivity.class.getName(), open.getComponent().getClassName());
            ContentFragmentActivity pager = Robolectric.buildActivity(ContentFragmentActivity.class, open).setup().get();
            View page = pager.getWindow().getDecorView();
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "Story 1") != null
                    && StreamTestSupport.findText(page, "Storms") != null);
            assertTrue(StreamTestSupport.findText(page, "Story 1").isShown());

            // font size: the menu's overlay stores the size, and the article's topics take it
            shadowOf(pager).clickMenuItem(ViewIds.menu_change_font_size);
            StreamTestSupport.waitFor(() -> fontSizes(pager) != null && fontSizes(pager).getChildCount() == 3);
            fontSizes(pager).getChildAt(2).findViewById(ViewIds.cbFontSize).performClick();
            assertEquals(2, PrefsStore.getInstance().getInt("PREFERENCE_FONT_SIZE_KEY", 0));
            assertEquals(TextSizes.getBodyTextSize(pager, 2), ((TextView) StreamTestSupport.findText(page, "Storms")).getTextSize(), 0.01f);

            // a full-page ad takes the third page, where the menu has no share
            StreamTestSupport.waitFor(() -> !ads.ads.requests.isEmpty());
            long loaded = System.currentTimeMillis() + 1000;
            StreamTestSupport.waitFor(() -> System.currentTimeMillis() > loaded);
            ViewPager viewPager = (ViewPager) pager.findViewById(ViewIds.contentViewPager);
            viewPager.setCurrentItem(1);
            viewPager.setCurrentItem(2);
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "Fresh coffee") != null);
            assertTrue(StreamTestSupport.findText(page, "Fresh coffee").isShown());
            RoboMenu menu = new RoboMenu(pager);
            pager.onCreateOptionsMenu(menu);
            pager.onPrepareOptionsMenu(menu);
            assertFalse(menu.findItem(ViewIds.menu_share).isVisible());
        } finally {
            ads.stop();
            server.stop();
        }
    }

    @Test
    public void theStoryWhoseSlotAFullPageAdTakesFollowsTheAd() throws Exception {
        ContentServer server = new ContentServer(ContentServer.PORT);
        AdServer ads = new AdServer();
        try {
            for (int i = 1; i <= 3; i++) {
                server.addArticle(new JSONObject().put("uuid", "a" + i).put("title", "Story " + i).put("category", "NEWS")
                        .put("type", "story").put("summary", "Summary " + i));
            }
            ads.setAdReply("{\"status\":0,\"units\":{\"fullCardAdUnit1\":{\"display_type\":\"single\","
                    + "\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\",\"layout_type\":\"stream\","
                    + "\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
                    + "\"click_url\":\"http://127.0.0.1:18602/click\"}}]}}}");
            StreamTestSupport.setUp();
            ContentFragmentActivity pager = Robolectric.buildActivity(ContentFragmentActivity.class,
                    StreamTestSupport.tapStory("NEWS", "a1")).setup().get();
            View page = pager.getWindow().getDecorView();
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "Story 1") != null && !ads.ads.requests.isEmpty());
            long loaded = System.currentTimeMillis() + 1000;
            StreamTestSupport.waitFor(() -> System.currentTimeMillis() > loaded);

            // the ad takes the third page and the third story the page after it
            ViewPager viewPager = (ViewPager) pager.findViewById(ViewIds.contentViewPager);
            viewPager.setCurrentItem(1);
            viewPager.setCurrentItem(2);
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "Fresh coffee") != null);
            viewPager.setCurrentItem(3);
            StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "Story 3") != null);
            assertEquals(3, viewPager.getCurrentItem());
            assertTrue(StreamTestSupport.findText(page, "Story 3").isShown());
        } finally {
            ads.stop();
            server.stop();
        }
    }
}
