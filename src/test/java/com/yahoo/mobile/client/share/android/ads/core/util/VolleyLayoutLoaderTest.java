package com.yahoo.mobile.client.share.android.ads.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yahoo.mobile.client.share.accountmanager.StartBroadcasts;
import com.yahoo.mobile.client.share.android.ads.core.loader.AdRequestManager;

import localserver.ads.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VolleyLayoutLoaderTest {
    @Test
    public void aLayoutWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
        StartBroadcasts.runOff();
        AdServer server = new AdServer();
        try {
            server.setAdReply("<LinearLayout/>");
            AdRequestManager manager = new AdRequestManager(RuntimeEnvironment.getApplication(), "key");
            final List<byte[]> loaded = new ArrayList<byte[]>();
            manager.getLayoutLoader().load("http://127.0.0.1:18600/layout.xml", "Zm9yZ2Vk", loaded::add, 1);
            for (int i = 0; i < 100 && loaded.isEmpty(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(1, loaded.size());
            assertNull(loaded.get(0));
            assertNull(manager.getResponseCache().get("http://127.0.0.1:18600/layout.xml").body);
        } finally {
            server.stop();
        }
    }
}
