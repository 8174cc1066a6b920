package com.yahoo.mobile.client.share.android.ads.core.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.mobile.client.android.homerun.ShellHost;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.share.android.ads.core.LoadingActivity;
import com.yahoo.mobile.client.share.android.ads.views.AdView;
import com.yahoo.mobile.client.share.ymobileminibrowser.YMobileMiniBrowserActivity;

import localserver.ads.AdServer;
import localserver.content.ContentServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Stream ads on the app's main screen, tapped as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class AdClickTest {
    private static final String ADS = "{\"status\":0,\"units\":{"
            + "\"cardAdUnit1\":{\"display_type\":\"single\",\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\","
            + "\"layout_type\":\"stream\",\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
            + "\"impression_url\":\"http://127.0.0.1:18600/beacon/imp1\",\"click_url\":\"http://127.0.0.1:18602/click1\"}}]},"
            + "\"cardAdUnit2\":{\"display_type\":\"single\",\"ads\":[{\"ad\":{\"interaction_type\":\"cpi\",\"id\":\"ad2\","
            + "\"layout_type\":\"stream\",\"headline\":\"Tower game\",\"summary\":\"Build it high\",\"sponsor\":\"Games Co\","
            + "\"impression_url\":\"http://127.0.0.1:18600/beacon/imp2\",\"click_url\":\"http://127.0.0.1:18602/click2\"},"
            + "\"app\":{\"installed_qualifier\":\"com.example.game\",\"google_play_package_name\":\"com.example.game\","
            + "\"name\":\"Tower\"}}]}}}";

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
            ShellHost.prepare();
            Application app = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            main.setClassName(app, app.getPackageManager().resolveActivity(main, 0).activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class), main).setup().get();

            // a cpc ad: its tap opens the mini browser on the click URL
            tap(findAd(activity, "Fresh coffee"));
            Intent browser = shadowOf(activity).getNextStartedActivity();
            assertNotNull(browser);
            assertEquals(YMobileMiniBrowserActivity.class.getName(), browser.getComponent().getClassName());
            assertEquals("http://127.0.0.1:18602/click1", browser.getStringExtra("WEB_URL"));

            // an install ad further down: LoadingActivity, then the store that its click redirects to
            ListView stream = (ListView) findParent(findAd(activity, "Fresh coffee"), ListView.class);
            stream.setSelection(stream.getCount() - 1);
            tap(findAd(activity, "Tower game"));
            Intent loading = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
            StreamTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=com.example.game", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
            assertEquals("[/click2]", server.clicked.toString());
        } finally {
            StandInServers.stop();
            content.stop();
            server.stop();
        }
    }

    /**
     * A touch down and up on the middle of the view, as a finger taps it, a second after the last
     * (a click within 500 ms of the last one, or of the clock's start, is ignored).
     */
    private static void tap(View view) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AdView findAd(Activity activity, String headline) throws Exception {
        AdView[] found = new AdView[1];
        StreamTestSupport.waitFor(() -> (found[0] = find(activity.getWindow().getDecorView(), headline)) != null);
        assertNotNull(headline, found[0]);
        return found[0];
    }

    private static AdView find(View view, String headline) {
        if (view instanceof AdView && StreamTestSupport.findText(view, headline) != null && view.isShown()) {
            return (AdView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdView found = find(((ViewGroup) view).getChildAt(i), headline);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findParent(View view, Class<?> type) {
        while (view != null && !type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
