package com.yahoo.mobile.client.share.crashmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.yahoo.mobile.client.share.app.StartedApp;
import com.yahoo.mobile.client.share.app.AppBase;

import localserver.base.CrashServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class CrashManagerTest {

    private CrashServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void silentExceptionIsStoredAndUploadedWithBreadcrumbs() throws Exception {
        server = new CrashServer();
        StartedApp.settle();
        Application app = RuntimeEnvironment.getApplication();
        // the app's start initialised the crash manager with this key
        String key = AppBase.getStringValue("FLURRY_API_KEY");
        CrashManager.trackBreadcrumbGlobal("stream opened");
        CrashManager.handleSilentExceptionGlobal(new IllegalStateException("boom"));

        // the reports the start stored go first, after the backoff of their failed first try
        CrashServer.Report report = null;
        for (long end = System.currentTimeMillis() + 40000; report == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            for (CrashServer.Report sent : server.reports(key)) {
                report = gunzip(sent.parts.get("raw")).contains("IllegalStateException: boom") ? sent : report;
            }
        }
        assertNotNull(report);
        JSONObject meta = new JSONObject(report.text("meta"));
        assertEquals("true", meta.getString("is_silent"));
        assertEquals("java_stacktrace", meta.getString("raw_format"));
        assertEquals(40, report.text("meta_hmac").length());
        String log = gunzip(report.parts.get("log"));
        assertTrue(log.contains("stream opened"));
        assertFalse(log.contains(" = "));
        // an accepted report leaves the device
        long end = System.currentTimeMillis() + 5000;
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
