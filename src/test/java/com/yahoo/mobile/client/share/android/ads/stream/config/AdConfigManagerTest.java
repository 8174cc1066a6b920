package com.yahoo.mobile.client.share.android.ads.stream.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.yahoo.android.yconfig.ConfigError;
import com.yahoo.android.yconfig.SetupListener;
import com.yahoo.android.yconfig.YConfigManager;
import com.yahoo.android.yconfig.internal.YConfigManagerImpl;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.android.ads.core.AdUnitId;
import com.yahoo.mobile.client.share.android.ads.refresh.RefreshAdManager;
import com.yahoo.mobile.client.share.android.ads.stream.StreamPlacement;
import com.yahoo.mobile.client.share.android.ads.stream.UIManagerHolder;
import com.yahoo.mobile.client.share.android.ads.stream.refresh.StreamSlotOptions;

import localserver.cards.ConfigServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** A placement's request options come from the remote config key ymad:3:<placement>, merged with its override. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {
    @Test
    public void theRemotePolicyAndItsOverrideSetThePlacementsAdPositions() throws Exception {
        StartBroadcasts.runOff();
        ConfigServer server = new ConfigServer(ConfigServer.PORT);
        try {
            server.define("ad_positions", null, new JSONObject().put("on", new JSONObject()
                    .put("ymad:3:topnews", new JSONObject().put("policy", new JSONObject().put("_placement",
                            new JSONObject().put("minPositionsFromTopForStream", 2).put("minPositionsBetweenAdsForStream", 5)).toString()))
                    .put("ymad:3:topnews:override", new JSONObject().put("policy", new JSONObject().put("_placement",
                            new JSONObject().put("minPositionsBetweenAdsForStream", 9)).toString()))));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            final boolean[] fetched = new boolean[1];
            YConfigManager.getInstance(activity).addListener(new SetupListener() {
                public void onSetupSucceeded() {
                }

                public void onSetupError(ConfigError error) {
                }

                public void onSetupFinished() {
                    fetched[0] = true;
                }
            });
            // the app fetches the remote config three seconds after its start
            for (int i = 0; i < 100 && !fetched[0]; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }
            assertTrue(fetched[0]);

            RefreshAdManager provider = (RefreshAdManager) UIManagerHolder.getInstance("api-key", activity)
                    .createAdapterProvider(new AdUnitId[] {new AdUnitId("cardAdUnit1")}, new StreamSlotOptions("topnews", null));
            StreamPlacement placement = provider.getAdPool();
            assertEquals(2, placement.getMinPositionsFromTop());
            assertEquals(9, placement.getMinPositionsBetweenAds());
        } finally {
            server.server.stop();
        }
    }

    @Test
    public void aWholeNumberMinimumAppRatingInTheRemotePolicyIsApplied() throws Exception {
        StartBroadcasts.runOff();
        ConfigServer server = new ConfigServer(ConfigServer.PORT);
        try {
            server.define("ad_ratings", null, new JSONObject().put("on", new JSONObject()
                    .put("ymad:3:sports", new JSONObject().put("policy", new JSONObject()
                            .put("_placement", new JSONObject().put("minPositionsFromTopForStream", 4))
                            .put("_render", new JSONObject().put("minAppRatingVisibility", 4)).toString()))));
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            // fetched in place, as the experiment screen does, so an earlier fetch in this process does not matter
            ((YConfigManagerImpl) YConfigManager.getInstance(activity)).fetchExperiments();

            RefreshAdManager provider = (RefreshAdManager) UIManagerHolder.getInstance("api-key", activity)
                    .createAdapterProvider(new AdUnitId[] {new AdUnitId("cardAdUnit1")}, new StreamSlotOptions("sports", null));
            assertEquals(4, provider.getAdPool().getMinPositionsFromTop());
            // the stream layout's minimum rating comes from the same policy
            assertEquals(4.0, AdConfigManager.getInstance().getConfig("sports").fallbackLayout.getAspectRatio(), 0.0);
        } finally {
            server.server.stop();
        }
    }
}
