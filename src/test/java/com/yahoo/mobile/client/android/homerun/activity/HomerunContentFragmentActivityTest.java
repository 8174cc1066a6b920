package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.d.BigTopCardManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomerunContentFragmentActivityTest {

    @Test
    public void headerCardOpensTheArticlePagerAtItsStory() throws Exception {
        ShellHost.prepare();
        StreamContentActivity stream = Robolectric.buildActivity(StreamContentActivity.class).setup().get();
        BigTopCardManager.getInstance().launchContentActivity(stream, 2, "uuid-2");

        Intent next;
        while ((next = shadowOf(stream).getNextStartedActivity()) != null
                && !HomerunContentFragmentActivity.class.getName().equals(next.getComponent().getClassName())) {
            // other screens the start may open
        }
        assertEquals(2, next.getIntExtra("com.yahoo.mobile.client.android.homerun.activity.EXTRA_KEY_CONTENT_POSITION", -1));
        assertEquals(2, next.getIntExtra("intent_key_launched_from", -1));
        assertEquals("uuid-2", next.getStringExtra("key_uuid"));
        assertNotNull(Robolectric.buildActivity(HomerunContentFragmentActivity.class, next).setup().get());
    }
}
