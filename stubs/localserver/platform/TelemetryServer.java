package localserver.platform;

import localserver.LocalServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.io.ByteArrayInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the instrumentation (telemetry) server that com.yahoo.uda.yi13n uploads to, on
 * 127.0.0.1:18401. Batches arrive as POST /v1/public/yql with the form field
 * q=INSERT INTO data.track2 (trackdata) VALUES ('payload'), the payload Base64 of gzip of
 * {"r":[events],"bp":{batch params}} when yhlCompressed=true, else the JSON itself. Each event is
 * stored with the batch params; the reply is the YQL shape {"query":{"count":n,"results":{...}}}.
 * Direct events arrive as GET /p?s=site&... and are stored as their parameters.
 */
public class TelemetryServer {
    public static final int PORT = 18401;

    public final LocalServer server;
    /** Stored events: each is {"event":{...},"bp":{...}}. */
    public final List<JSONObject> events = new CopyOnWriteArrayList<JSONObject>();
    /** Stored direct events: the query parameters of each. */
    public final List<Map<String, String>> directEvents = new CopyOnWriteArrayList<Map<String, String>>();
    /** Batches still to refuse with 503 (an unavailable server), as a test sets it. */
    public volatile int unavailableFor;

    public TelemetryServer() throws IOException {
        server = new LocalServer(PORT);
        server.on("/v1/public/yql", this::insert);
        server.on("/p", request -> {
            directEvents.add(new LinkedHashMap<String, String>(request.query));
            return new LocalServer.Response(200, "image/gif", new byte[0]);
        });
    }

    private LocalServer.Response insert(LocalServer.Request request) throws IOException {
        String q = request.form().get("q");
        int start = q == null ? -1 : q.indexOf("VALUES ('");
        if (!"POST".equals(request.method) || start < 0 || !q.endsWith("')")) {
            return error(400, "expected INSERT INTO data.track2 (trackdata) VALUES ('...')");
        }
        if (unavailableFor > 0) {
            unavailableFor--;
            return error(503, "service unavailable");
        }
        String data = q.substring(start + "VALUES ('".length(), q.length() - 2);
        try {
            if ("true".equals(request.query.get("yhlCompressed"))) {
                byte[] gz = Base64.getMimeDecoder().decode(data);
                data = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(gz))), StandardCharsets.UTF_8);
            }
            JSONObject payload = new JSONObject(data);
            JSONArray r = payload.getJSONArray("r");
            JSONObject bp = payload.optJSONObject("bp");
            for (int i = 0; i < r.length(); i++) {
                events.add(new JSONObject().put("event", r.getJSONObject(i)).put("bp", bp));
            }
            return LocalServer.Response.json(new JSONObject().put("query",
                    new JSONObject().put("count", r.length()).put("results",
                            new JSONObject().put("stored", events.size()))).toString());
        } catch (JSONException | IllegalArgumentException | IOException e) {
            return error(400, "bad trackdata: " + e.getMessage());
        }
    }

    private static LocalServer.Response error(int status, String description) {
        String body;
        try {
            body = new JSONObject().put("error", new JSONObject().put("status", String.valueOf(status))
                    .put("description", description)).toString();
        } catch (JSONException e) {
            body = "{}";
        }
        return new LocalServer.Response(status, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public void stop() {
        server.stop();
    }
}
