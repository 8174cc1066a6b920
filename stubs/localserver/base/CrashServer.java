package localserver.base;

import localserver.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in crash server (CRASH_SERVER_URL, port 18300). POST /api/v1/crashes/{appId} takes a
 * multipart crash report, keeps its parts under the app id and answers 201 with the report's
 * number; a report without a "meta" part is refused with 400. GET /api/v1/crashes/{appId} lists
 * the stored reports' meta parts.
 */
public class CrashServer {

    public static final int PORT = 18300;

    /** One stored report: its parts by name. */
    public static final class Report {
        public final Map<String, byte[]> parts;

        Report(Map<String, byte[]> parts) {
            this.parts = parts;
        }

        public String text(String part) {
            byte[] bytes = parts.get(part);
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final LocalServer server;
    private final Map<String, List<Report>> reports = new ConcurrentHashMap<String, List<Report>>();

    public CrashServer() throws IOException {
        server = new LocalServer(PORT).on("/api/v1/crashes/", this::handle);
    }

    public List<Report> reports(String appId) {
        List<Report> list = reports.get(appId);
        return list == null ? new ArrayList<Report>() : list;
    }

    public void stop() {
        server.stop();
    }

    private LocalServer.Response handle(LocalServer.Request request) {
        String appId = request.path.substring("/api/v1/crashes/".length());
        if ("GET".equals(request.method)) {
            StringBuilder json = new StringBuilder("[");
            for (Report report : reports(appId)) {
                json.append(json.length() > 1 ? "," : "").append(report.text("meta"));
            }
            return LocalServer.Response.json(json.append("]").toString());
        }
        String type = request.headers.containsKey("Content-type")
                ? request.headers.get("Content-type").get(0) : "";
        int at = type.indexOf("boundary=");
        if (!"POST".equals(request.method) || at < 0) {
            return LocalServer.Response.status(400);
        }
        Map<String, byte[]> parts = Multipart.parse(request.body, type.substring(at + 9));
        if (!parts.containsKey("meta")) {
            return LocalServer.Response.status(400);
        }
        List<Report> list = reports.computeIfAbsent(appId, k -> new CopyOnWriteArrayList<Report>());
        list.add(new Report(parts));
        return new LocalServer.Response(201, "application/json",
                ("{\"id\":" + list.size() + "}").getBytes(StandardCharsets.UTF_8));
    }
}
