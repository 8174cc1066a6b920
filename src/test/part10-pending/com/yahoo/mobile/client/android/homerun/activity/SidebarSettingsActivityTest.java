package com.yahoo.mobile.client.android.homerun.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.yahoo.att.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SidebarSettingsActivityTest {

    @Test
    public void rateOpensTheStorePageAndShareOffersTheApp() throws Exception {
        ShellHost.prepare();
        SidebarSettingsActivity activity = Robolectric.buildActivity(SidebarSettingsActivity.class).setup().get();

        activity.findViewById(R.id.rate_this_app).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        activity.findViewById(R.id.share_this_app).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(true, share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
    }
}
