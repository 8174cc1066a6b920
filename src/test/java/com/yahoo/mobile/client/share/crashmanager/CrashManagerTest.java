package com.yahoo.mobile.client.share.crashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yahoo.mobile.client.DefaultSettings;
import com.yahoo.mobile.client.share.app.AppBase;

import localserver.base.CrashServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppBase.class)
public class CrashManagerTest {

    private CrashServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void silentExceptionIsStoredAndUploadedWithBreadcrumbs() throws Exception {
        server = new CrashServer();
        AppBase.loadDefaults(DefaultSettings.settings);
        Application app = RuntimeEnvironment.getApplication();

        CrashManager.initialize(app, "homerun-test", false);
        CrashManager.trackBreadcrumbGlobal("stream opened");
        CrashManager.handleSilentExceptionGlobal(new IllegalStateException("boom"));

        long end = System.currentTimeMillis() + 20000;
        while (server.reports("homerun-test").isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        assertEquals(1, server.reports("homerun-test").size());
        CrashServer.Report report = server.reports("homerun-test").get(0);
        JSONObject meta = new JSONObject(report.text("meta"));
        assertEquals("true", meta.getString("is_silent"));
        assertEquals("java_stacktrace", meta.getString("raw_format"));
        assertEquals(40, report.text("meta_hmac").length());
        assertTrue(gunzip(report.parts.get("raw")).contains("IllegalStateException: boom"));
        String log = gunzip(report.parts.get("log"));
        assertTrue(log.contains("stream opened"));
        assertFalse(log.contains(" = "));
        // an accepted report leaves the device
        end = System.currentTimeMillis() + 5000;
        while (CrashReportUtils.listReportsSorted(app.getFilesDir()).length > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(0, CrashReportUtils.listReportsSorted(app.getFilesDir()).length);
    }

    private static String gunzip(byte[] bytes) throws Exception {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(bytes));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
