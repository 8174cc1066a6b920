package com.yahoo.mobile.client.share.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.yahoo.mobile.client.share.app.StartedApp;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class HttpConnectorTest {

    private LocalServer server;
    private HttpConnector connector;

    @Before
    public void setUp() throws IOException {
        StartedApp.settle();
        server = new LocalServer(18305);
        Context context = RuntimeEnvironment.getApplication();
        connector = new HttpConnector(context, new DefaultNetworkApi(context));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getUnzipsTheBodyAndSendsTheAppHeaders() throws Exception {
        // a gzip-encoded reply needs a Content-Encoding header, which the shared server cannot set
        HttpServer zipping = HttpServer.create(new InetSocketAddress("127.0.0.1", 18306), 0);
        final List<Headers> seen = new ArrayList<Headers>();
        zipping.createContext("/hello", exchange -> {
            seen.add(exchange.getRequestHeaders());
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(("hello " + exchange.getRequestHeaders().getFirst("X-name")).getBytes(StandardCharsets.UTF_8));
            gzip.close();
            exchange.getResponseHeaders().set("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            exchange.getResponseBody().write(zipped.toByteArray());
            exchange.close();
        });
        zipping.start();
        try {
            InputStream in = connector.get("http://127.0.0.1:18306/hello", new String[] {"X-name", "world"});
            assertEquals("hello world", new String(readAll(in), StandardCharsets.UTF_8));
            assertEquals("gzip", seen.get(0).getFirst("Accept-Encoding"));
            assertEquals("no-cache, no-transform", seen.get(0).getFirst("Cache-Control"));
            assertTrue(seen.get(0).getFirst("User-Agent").startsWith("YahooMobile/1.0 (yahoo; "));
        } finally {
            zipping.stop(0);
        }
    }

    @Test
    public void postIsRetriedOnceAfterAnIoError() throws Exception {
        final AtomicInteger calls = new AtomicInteger();
        server.on("/post", request -> {
            if (calls.incrementAndGet() == 1) {
                throw new IOException("dropped");
            }
            return LocalServer.Response.json("{\"got\":\"" + request.bodyText() + "\"}");
        });
        InputStream in = connector.post(server.baseUrl() + "/post", null, "text/plain",
                "ping".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"got\":\"ping\"}", new String(readAll(in), StandardCharsets.UTF_8));
        assertEquals(2, server.requests.size());
        assertEquals("text/plain", server.requests.get(1).headers.get("Content-type").get(0));
    }

    @Test
    public void aPostWhoseErrorReplyIsLoggedIsSentOnce() throws Exception {
        // the sign-in client logs error bodies
        connector.setLogErrorBodies(true);
        server.on("/post", request -> new LocalServer.Response(500, "application/json",
                "{\"error\":\"busy\"}".getBytes(StandardCharsets.UTF_8)));
        try {
            connector.post(server.baseUrl() + "/post", null, "text/plain", "ping".getBytes(StandardCharsets.UTF_8));
            fail("an error reply throws");
        } catch (Exception expected) {
            assertTrue(expected instanceof NetworkException);
            assertEquals(1, server.requests.size());
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n; (n = in.read(buf)) > 0;) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
