package com.yahoo.mobile.client.share.android.ads;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.android.ads.adunit.AdPresenter;
import com.yahoo.mobile.client.share.android.ads.adunit.WifiAdEnvironment;
import com.yahoo.mobile.client.share.android.ads.core.AdConfigBuilder;
import com.yahoo.mobile.client.share.android.ads.core.AdSource;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdGroup;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;
import com.yahoo.mobile.client.share.android.ads.core.loader.TextAd;
import com.yahoo.mobile.client.share.android.ads.resources.ResId;
import com.yahoo.mobile.client.share.android.ads.video.AdConfig;

import localserver.ads.AdServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Test
    public void submittingAnOptionSendsTheFeedbackBeacon() throws Exception {
        StartBroadcasts.runOff();
        AdServer server = new AdServer();
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            AdRequestManager manager = new AdRequestManager(host, "key");
            AdGroup unit = new AdGroup(manager, "unit1", null, 1, 1, new ArrayList<AdSource>(), 0, 0);
            TextAd ad = new TextAd(manager, unit, new JSONObject());
            ad.setTrackingKey("beans.example");
            ad.setClickKey("http://127.0.0.1:18600/beacon/fdb?f=$(AD_FEEDBACK)");
            ad.setLandingUrl(new URL("http://127.0.0.1:18600/info"));
            ad.setConfig(new AdConfigBuilder().setShowFeedback(true).build());
            // the presenter hands itself to the screen this way when the ad's feedback is opened
            AdConfig.getInstance().adHelper = AdPresenter.create(new WifiAdEnvironment(manager), ad);

            FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class,
                    new Intent().putExtra("layout_type", 6)).setup().get();
            RadioGroup options = (RadioGroup) screen.findViewById(ResId.rgFeedbackGroup);
            ((RadioButton) options.getChildAt(1)).setChecked(true);
            screen.findViewById(ResId.tvFeedbackActivitySubmit).performClick();

            assertTrue(screen.isFinishing());
            for (int i = 0; i < 100 && server.beacons().isEmpty(); i++) {
                Thread.sleep(50);
            }
            String beacon = server.beacons().get(0);
            assertTrue(beacon, beacon.startsWith("/beacon/fdb") && beacon.contains("subo$2"));
        } finally {
            server.stop();
        }
    }
}
