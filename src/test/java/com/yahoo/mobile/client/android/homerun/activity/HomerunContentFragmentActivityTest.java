package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomerunContentFragmentActivityTest {

    @ClassRule
    public static final ExternalResource SERVERS = ShellHost.servers();

    @Test
    public void headerCardOpensTheArticlePagerAtItsStory() throws Exception {
        ShellHost.prepare();
        StreamContentActivity stream = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        // the first story of the content stand-in's articles.json, once the stream has stored it
        View streamView = stream.getWindow().getDecorView();
        StreamTestSupport.waitFor(() -> StreamTestSupport.findText(streamView, "City council approves new riverside park") != null);
        BigTopCardManager.getInstance().launchContentActivity(stream, 0, "seed-news-1");

        Intent next;
        while ((next = shadowOf(stream).getNextStartedActivity()) != null
                && !HomerunContentFragmentActivity.class.getName().equals(next.getComponent().getClassName())) {
            // other screens the start may open
        }
        assertEquals(0, next.getIntExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", -1));
        assertEquals(2, next.getIntExtra("intent_key_launched_from", -1));
        assertEquals("seed-news-1", next.getStringExtra("key_uuid"));
        HomerunContentFragmentActivity pager = Robolectric.buildActivity(HomerunContentFragmentActivity.class, next).setup().get();
        assertNotNull(pager);

        View page = pager.getWindow().getDecorView();
        StreamTestSupport.waitFor(() -> StreamTestSupport.findText(page, "The park will open next spring along the east bank.") != null);
        View text = StreamTestSupport.findText(page, "The park will open next spring along the east bank.");
        assertTrue("the article's text is not shown", text != null && text.isShown());
    }

    @Test
    public void streamScreenTakesAForcedRefreshIntent() throws Exception {
        ShellHost.prepare();
        ActivityController<StreamContentActivity> controller = Robolectric.buildActivity(StreamContentActivity.class).setup();
        StreamContentActivity stream = controller.get();
        View streamView = stream.getWindow().getDecorView();
        StreamTestSupport.waitFor(() -> StreamTestSupport.findText(streamView, "City council approves new riverside park") != null);

        // the main screen brought to the front again with a forced refresh, its categories unchanged
        controller.newIntent(new Intent(stream, StreamContentActivity.class).putExtra(
                "com.yahoo.mobile.client.android.homerun.activity.streamcontentactivity.EXTRA_KEY_FORCE_REFRESH", true));

        StreamTestSupport.waitFor(() -> StreamTestSupport.findText(streamView, "City council approves new riverside park") != null);
        assertTrue("the stream is not shown after the refresh",
                StreamTestSupport.findText(streamView, "City council approves new riverside park").isShown());
    }
}
