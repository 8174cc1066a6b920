package com.yahoo.doubleplay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import com.yahoo.doubleplay.StreamTestSupport;
import com.yahoo.doubleplay.ViewIds;

import localserver.content.EycServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The partner apps list shows the apps that the app list service gives for the partner. */
@RunWith(RobolectricTestRunner.class)
public class AttAppsActivityTest {

    private static JSONObject app(String id, String name, String partner) throws Exception {
        return new JSONObject().put("AppID", id).put("DisplayName", name).put("Partner", partner)
                .put("OS", "android").put("OsVersion", "4.0").put("ProductProtocol", "market://details?id=" + id)
                .put("IsLocalMarket", "Yes").put("IsFeatured", "No").put("URLTitle", name).put("Type", "app")
                .put("PropertyName", name).put("Order", "1").put("FeaturedOrder", "0");
    }

    @Test
    public void thePartnerAppsListShowsThePartnersApps() throws Exception {
        EycServer server = new EycServer();
        try {
            server.addApp(app("com.example.weather", "Weather", "att"));
            server.addApp(app("com.example.mail", "Mail", "att"));
            StreamTestSupport.setUp();
            AttAppsActivity activity = Robolectric.buildActivity(AttAppsActivity.class).setup().get();
            ListView list = (ListView) activity.findViewById(ViewIds.lvAttAppsList);
            StreamTestSupport.waitFor(() -> list.getAdapter() != null);
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);

            assertEquals(2, list.getAdapter().getCount());
            assertNotNull(StreamTestSupport.findText(list, "Weather"));
            assertNotNull(StreamTestSupport.findText(list, "Mail"));
        } finally {
            server.stop();
        }
    }
}
