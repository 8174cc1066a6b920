package com.yahoo.mobile.client.share.android.ads.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    @Test
    public void staysThroughBackAndClosesOnTheHideBroadcast() {
        StartBroadcasts.runOff();
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        Intent hide = new Intent("com.yahoo.mobile.client.share.android.ads.core.ACTION_HIDE_LOADING");
        hide.addCategory(Intent.CATEGORY_DEFAULT);
        RuntimeEnvironment.getApplication().sendBroadcast(hide);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
