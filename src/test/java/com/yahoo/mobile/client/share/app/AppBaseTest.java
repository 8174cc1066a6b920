package com.yahoo.mobile.client.share.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.yahoo.mobile.client.share.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppBaseTest {

    @Test
    public void settingsLoadAsTheAppStartLoadsThem() {
        AppBase app = (AppBase) RuntimeEnvironment.getApplication();

        // the package name built from the settings is the app's own
        assertEquals(app.getPackageName(), Utils.getAppPackageName());
        assertEquals(6, AppBase.getInt("DEBUG_LEVEL"));
        assertEquals(7200000L, AppBase.getLong("EYC_SOFTTTL"));
        assertEquals(0.25, AppBase.getDouble("IMAGE_CACHE_SIZE"), 0);
        assertTrue(AppBase.getBoolean("ENABLE_TELEMETRY"));
        assertTrue(AppBase.getStringValue("MHR_YQL_BASE_URL").startsWith("http://127.0.0.1:"));
        // a missing key reads as unset, which callers such as EycClient replace by defaults
        assertNull(AppBase.getStringValue("NO_SUCH_KEY"));
        assertEquals(-1L, AppBase.getLong("NO_SUCH_KEY"));
        boolean sdkName = false;
        for (String key : AppBase.getKeys()) {
            sdkName |= key.equals("ACCOUNT_SDK_NAME");
        }
        assertTrue(sdkName);
        assertTrue(app.getUserAgentCompat(false).startsWith("YahooMobile/1.0 (yahoo; "));
    }
}
