package com.yahoo.videoads.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.yahoo.ads.core.AdCallResponse;
import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.videoads.constants.MetadataKey;

import localserver.ads.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VideoAdsManagerTest {
    private static final String VAST = "<VAST version=\"2.0\"><Ad id=\"77\"><InLine><AdSystem>t</AdSystem>"
            + "<Impression>http://127.0.0.1:18601/beacon/imp</Impression>"
            + "<Creatives><Creative><Linear><Duration>00:00:15</Duration><TrackingEvents>"
            + "<Tracking event=\"start\">http://127.0.0.1:18601/beacon/start</Tracking>"
            + "<Tracking event=\"creativeView\">http://127.0.0.1:18601/beacon/view</Tracking>"
            + "<Tracking event=\"pause\">http://127.0.0.1:18601/beacon/pause</Tracking>"
            + "</TrackingEvents><VideoClicks><ClickThrough>http://127.0.0.1:18601/land</ClickThrough></VideoClicks>"
            + "<MediaFiles><MediaFile type=\"video/mp4\">http://127.0.0.1:18601/ad.mp4</MediaFile></MediaFiles>"
            + "</Linear></Creative></Creatives></InLine></Ad></VAST>";

    private AdServer server;

    @Before
    public void setUp() throws Exception {
        StartBroadcasts.runOff();
        server = new AdServer();
        server.setVastReply("/vast", VAST);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void adCallParsesTheVastReplyAndFiresItsBeaconsOnceOnline() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(VideoAdsManager.bootstrapSDK(bootstrap()));

        AdCallMetadata call = new AdCallMetadata();
        call.setAssetId("{\"adNetwork\":\"MME\",\"urlTemplate\":\"http://127.0.0.1:18601/vast?s=1\",\"lmsId\":\"L1\"}");
        Map<String, AdCallResponse> ads = VideoAdsManager.adCall(call);
        assertEquals(1, ads.size());
        String key = ads.keySet().iterator().next();
        AdCallResponse ad = ads.get(key);
        assertEquals("77", ad.getAdId());
        assertEquals("http://127.0.0.1:18601/ad.mp4", ad.getAdCallUrl().toString());
        assertEquals("/vast", server.vast.requests.get(0).path);

        // offline: the start beacons wait for the connectivity broadcast
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(app.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        VideoAdsManager.fireBeacon("start", key);
        Thread.sleep(500);
        assertFalse(waitFor("/beacon/start", 1));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(waitFor("/beacon/start", 50));
        assertTrue(waitFor("/beacon/view", 50));
        assertFalse(server.beacons().contains("/beacon/pause"));

        VideoAdsManager.fireBeacon("Impression", key);
        assertTrue(waitFor("/beacon/imp", 50));

        // a wrapper whose target holds no ad: NoAd fires the wrapper's error URL with VAST code 303
        server.setVastReply("/wrap", "<VAST version=\"2.0\"><Ad id=\"9\"><Wrapper><AdSystem>w</AdSystem>"
                + "<VASTAdTagURI>http://127.0.0.1:18601/empty</VASTAdTagURI>"
                + "<Error>http://127.0.0.1:18601/beacon/err?c=[ERRORCODE]</Error></Wrapper></Ad></VAST>");
        call = new AdCallMetadata();
        call.setAssetId("{\"adNetwork\":\"MME\",\"urlTemplate\":\"http://127.0.0.1:18601/wrap\"}");
        ads = VideoAdsManager.adCall(call);
        assertEquals(1, ads.size());

        VideoAdsManager.fireBeacon("NoAd", ads.keySet().iterator().next());
        assertTrue(waitFor("/beacon/err?{c=303}", 50));
    }

    @Test
    public void aDfpCallWithoutAnAdServerUrlReturnsNoAds() throws Exception {
        assertTrue(VideoAdsManager.bootstrapSDK(bootstrap()));
        AdCallMetadata call = new AdCallMetadata();
        call.setAssetId("{\"adNetwork\":\"DFP\",\"urlTemplate\":\"http://127.0.0.1:18601/vast?u=${vid_cl_dfpurl}\","
                + "\"networks\":{\"1\":\"DFP\"}}");
        assertTrue(VideoAdsManager.adCall(call).isEmpty());
        assertTrue(server.vast.requests.isEmpty());
    }

    private BootstrapMetadata bootstrap() {
        BootstrapMetadata bootstrap = new BootstrapMetadata();
        bootstrap.setAssetId("NFL");
        bootstrap.setContext(RuntimeEnvironment.getApplication());
        HashMap<String, String> urls = new HashMap<String, String>();
        for (MetadataKey key : new MetadataKey[] {MetadataKey.PREROLLURL, MetadataKey.BMPRURL, MetadataKey.CLUBURL}) {
            urls.put(key.toString(), "http://127.0.0.1:18601/vast");
        }
        bootstrap.setUrls(urls);
        HashMap<String, Integer> periods = new HashMap<String, Integer>();
        periods.put(MetadataKey.FREEUSERPERIOD.toString(), 60);
        bootstrap.setPeriods(periods);
        return bootstrap;
    }

    private boolean waitFor(String beacon, int tries) throws InterruptedException {
        for (int i = 0; i < tries; i++) {
            List<String> beacons = server.beacons();
            if (beacons.contains(beacon)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
