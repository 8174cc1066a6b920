package com.yahoo.mobile.client.share.android.ads;

import static com.yahoo.mobile.client.share.android.ads.MainScreenAds.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yahoo.android.yconfig.internal.data.ExperimentData;
import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.mobile.client.android.homerun.StandInServers;
import com.yahoo.mobile.client.android.homerun.application.HomerunApplication;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.views.AdView;

import localserver.ads.AdServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** A stream ad hidden through its feedback popup on the main screen, then tapped and given feedback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FeedbackActivityTest.ReturningUserApplication.class)
public class FeedbackActivityTest {

    /**
     * The app on a device where an earlier run stored the remote config (ad feedback on for the
     * stream placement): the ad SDK reads its placement config once, at the start.
     */
    public static class ReturningUserApplication extends HomerunApplication {
        @Override
        public void onCreate() {
            try {
                ExperimentData.getInstance(this).storeAllExperiments(new JSONObject().put("experiments",
                        new JSONObject().put("ad_feedback", new JSONObject().put("assigned", "on").put("variants",
                                new JSONObject().put("on", new JSONObject().put("ymad:3:default", new JSONObject().put("policy",
                                        "{\"_feedback\":{\"enabled\":true},\"_placement\":{\"minPositionsFromTopForStream\":3,"
                                                + "\"minPositionsBetweenAdsForStream\":7}}")))))));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            super.onCreate();
        }
    }

    @Test
    public void aHiddenAdTappedOpensTheFeedbackScreenWhoseSubmitSendsTheBeacon() throws Exception {
        // the ad stand-in takes its ports before the others start, so the test gives it data
        AdServer server = new AdServer();
        StandInServers.start();
        try {
            server.setAdReply("{\"status\":0,\"units\":{\"cardAdUnit1\":{\"display_type\":\"single\","
                    + "\"ads\":[{\"ad\":{\"interaction_type\":\"cpc\",\"id\":\"ad1\",\"layout_type\":\"stream\","
                    + "\"headline\":\"Fresh coffee\",\"summary\":\"Roasted today\",\"sponsor\":\"Beans Inc\","
                    + "\"click_url\":\"http://127.0.0.1:18602/click\",\"feedback\":{\"domain\":\"beans.example\","
                    + "\"beacon_url\":\"http://127.0.0.1:18600/beacon/fdb?f=$(AD_FEEDBACK)\","
                    + "\"info_url\":\"http://127.0.0.1:18600/info\"}}}]}}}");
            Activity activity = MainScreenAds.start();
            AdView ad = MainScreenAds.find(activity, "Fresh coffee");
            assertNotNull(ad);

            // the feedback icon opens the popup; its Hide hides the ad
            tap(ad.findViewWithTag("ads_ivAdFeedbackIcon"));
            List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(
                    activity.getSystemService(Context.WINDOW_SERVICE))).getViews();
            View popup = windows.get(windows.size() - 1);
            tap(popup.findViewWithTag("ads_llFeedbackHide"));

            // the hidden card opens the feedback screen
            tap(ad);
            Intent feedback = shadowOf(activity).getNextStartedActivity();
            assertNotNull(feedback);
            assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
            FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
            // the stream layout lists the options with a separator after each, and submits from the menu
            RadioGroup options = (RadioGroup) screen.findViewById(ResId.rgFeedbackGroup);
            ((RadioButton) options.getChildAt(2)).performClick();
            shadowOf(screen).clickMenuItem(ResId.action_submit);

            assertTrue(screen.isFinishing());
            StreamTestSupport.waitFor(() -> server.beacons().toString().contains("subo$2"));
            assertTrue(server.beacons().toString(), server.beacons().stream()
                    .anyMatch(b -> b.startsWith("/beacon/fdb") && b.contains("fdb_submit,subo$2")));
        } finally {
            StandInServers.stop();
            server.stop();
        }
    }
}
