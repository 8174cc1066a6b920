package com.yahoo.android.yconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.yahoo.android.StartedApp;
import com.yahoo.android.yconfig.ui.OptInActivity;

import localserver.LocalServer;
import localserver.cards.ConfigServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Remote config: a fetch from the config server on the state machine, then opting into a variant. */
@RunWith(RobolectricTestRunner.class)
public class YConfigManagerTest {
    private static final String APP = "com.yahoo.mobile.client.android.yahoo.att";
    private ConfigServer server;

    @Before
    public void setUp() throws Exception {
        server = new ConfigServer(ConfigServer.PORT);
        server.define("kochava_test", null, new JSONObject()
                .put("on", new JSONObject().put(APP, new JSONObject().put("kochava_enabled", "true"))));
        server.define("layout_test", null, new JSONObject()
                .put("grid", new JSONObject().put("ui", new JSONObject().put("layout", "grid")))
                .put("list", new JSONObject().put("ui", new JSONObject().put("layout", "list"))));
        server.define("other_sdk_test", "othersdk", new JSONObject()
                .put("a", new JSONObject().put("other", new JSONObject().put("x", "1"))));
    }

    @After
    public void tearDown() {
        server.server.stop();
    }

    private static void idleUntil(boolean[] flag) throws InterruptedException {
        for (int i = 0; i < 500 && !flag[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void fetchesAssignedVariantsThenOptInOverridesOne() throws Exception {
        Application app = StartedApp.get();
        YConfigManager manager = YConfigManager.getInstance(app);
        // before any fetch: default_config.json, then the caller's default
        assertFalse(manager.getDefaultConfig().getBoolean("enable_telemetry", true));
        assertEquals("dflt", manager.getConfig("ui").getString("layout", "dflt"));

        final boolean[] done = new boolean[1];
        manager.addListener(new SetupListener() {
            public void onSetupSucceeded() {
            }

            public void onSetupError(ConfigError error) {
            }

            public void onSetupFinished() {
                done[0] = true;
            }
        });
        manager.fetch();
        idleUntil(done);
        assertTrue(done[0]);

        LocalServer.Request request = server.server.requests.get(0);
        assertEquals(APP, request.query.get("app"));
        assertTrue(request.query.get("sdks").contains("account:1.0"));
        // the assigned variant wins over default_config.json
        assertTrue(manager.getDefaultConfig().getBoolean("kochava_enabled", false));
        // read as "dflt" before the fetch, so that experiment stays out (disqualified)
        assertEquals("dflt", manager.getConfig("ui").getString("layout", "dflt"));
        // an experiment of an SDK the app does not name is not sent
        assertEquals("none", manager.getConfig("other").getString("x", "none"));

        // opt-in lists every experiment of the server and stores the chosen variant
        ActivityController<OptInActivity> controller = Robolectric.buildActivity(OptInActivity.class).setup();
        OptInActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(IdResources.experiment_list);
        boolean[] listed = new boolean[1];
        for (int i = 0; i < 500 && !listed[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            listed[0] = list.getAdapter().getCount() == 3;
            Thread.sleep(10);
        }
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("scope=all", "all", server.server.requests.get(1).query.get("scope"));
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("other_sdk_test".equals(((com.yahoo.android.yconfig.internal.Experiment) list.getAdapter().getItem(i)).getName())) {
                row = i;
            }
        }
        RadioGroup group = (RadioGroup) list.getAdapter().getView(row, null, list)
                .findViewById(IdResources.variant_selection_group);
        ((RadioButton) group.getChildAt(0)).setChecked(true);
        activity.findViewById(IdResources.btn_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("1", manager.getConfig("other").getString("x", "none"));
    }
}
