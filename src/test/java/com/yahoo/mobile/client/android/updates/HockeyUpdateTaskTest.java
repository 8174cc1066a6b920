package com.yahoo.mobile.client.android.updates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.yahoo.mobile.client.share.app.StartedApp;

import localserver.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HockeyUpdateTaskTest {

    @Test
    public void newerVersionOnTheUpdateServerIsOffered() throws Exception {
        StartedApp.settle();
        LocalServer server = new LocalServer(18304).on("/api/2/apps/",
                request -> LocalServer.Response.json("[{\"version\":1,\"shortversion\":\"1.0\"},"
                        + "{\"version\":7,\"shortversion\":\"2.3\"}]"));
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            HockeyUpdateTask.checkForUpdates(activity, true);

            long end = System.currentTimeMillis() + 10000;
            while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertNotNull(dialog);
            assertTrue(shadowOf(dialog).getMessage().toString().contains("2.3"));
            assertEquals("/api/2/apps/" + activity.getPackageName(), server.requests.get(0).path);
        } finally {
            server.stop();
        }
    }
}
