package localserver.search;

import localserver.LocalServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Stand-in for the search and suggest service (port 18500): answers from the documents it stores
 * and the request's query. Paths follow the search library's templates, /v1/{locale}/...:
 * w/sapp (web results page), i/view and v/play (image and video results, JSON: title, url, text
 * and an image's size), s (suggest: the
 * crumbs, then the stored queries and document titles that start with the typed text), w/sh/add
 * and w/sh/del (search history; a write needs the .bcrumb that the suggest call issued).
 */
public class SearchServer {
    public static final int PORT = 18500;

    /** One stored document: "web", "image" or "video". */
    public static final class Document {
        public final String type;
        public final String title;
        public final String url;
        public final String text;
        /** An image's size in pixels (its thumbnail is the image itself); 0 for other documents. */
        public int width;
        public int height;

        public Document(String type, String title, String url, String text) {
            this.type = type;
            this.title = title;
            this.url = url;
            this.text = text;
        }

        boolean matches(String query) {
            String q = query.toLowerCase(Locale.US);
            return title.toLowerCase(Locale.US).contains(q) || text.toLowerCase(Locale.US).contains(q);
        }
    }

    public final LocalServer server;
    public final List<Document> documents = Collections.synchronizedList(new ArrayList<Document>());
    public final List<String> history = Collections.synchronizedList(new ArrayList<String>());
    private final String bcrumb = UUID.randomUUID().toString();
    private final String crumb = UUID.randomUUID().toString();

    public SearchServer() throws IOException {
        server = new LocalServer(PORT);
        server.on("/v1/", this::handle);
    }

    public String baseUrl() {
        return server.baseUrl();
    }

    public void stop() {
        server.stop();
    }

    private LocalServer.Response handle(LocalServer.Request request) {
        String path = request.path.replaceFirst("^/v1[^/]*/[^/]+/", "");
        String query = request.query.getOrDefault("p", "");
        switch (path) {
            case "s":
                return suggest(request.query.getOrDefault("command", query));
            case "w/sh/add":
                if (!bcrumb.equals(request.query.get(".bcrumb"))) {
                    return refused();
                }
                history.remove(request.query.get("query"));
                history.add(0, request.query.get("query"));
                return LocalServer.Response.json("{\"result\":0}");
            case "w/sh/del":
                if (!bcrumb.equals(request.query.get(".bcrumb"))) {
                    return refused();
                }
                history.clear();
                return LocalServer.Response.json("{\"result\":0}");
            case "w/sapp":
                StringBuilder html = new StringBuilder("<html><body><ol>");
                for (Document d : find("web", query)) {
                    html.append("<li><a href=\"").append(d.url).append("\">").append(d.title).append("</a><p>")
                            .append(d.text).append("</p></li>");
                }
                html.append("</ol></body></html>");
                return new LocalServer.Response(200, "text/html", html.toString().getBytes(StandardCharsets.UTF_8));
            case "i/view":
                return results(find("image", query));
            case "v/play":
                return results(find("video", query));
            default:
                return LocalServer.Response.status(404);
        }
    }

    private static LocalServer.Response refused() {
        return new LocalServer.Response(403, "application/json", "{\"result\":403}".getBytes(StandardCharsets.UTF_8));
    }

    private List<Document> find(String type, String query) {
        List<Document> found = new ArrayList<Document>();
        synchronized (documents) {
            for (Document d : documents) {
                if (d.type.equals(type) && !query.isEmpty() && d.matches(query)) {
                    found.add(d);
                }
            }
        }
        return found;
    }

    private LocalServer.Response suggest(String prefix) {
        List<String> suggestions = new ArrayList<String>();
        String p = prefix.toLowerCase(Locale.US);
        synchronized (history) {
            for (String h : history) {
                if (h.toLowerCase(Locale.US).startsWith(p)) {
                    suggestions.add(h);
                }
            }
        }
        synchronized (documents) {
            for (Document d : documents) {
                if (!p.isEmpty() && d.title.toLowerCase(Locale.US).startsWith(p) && !suggestions.contains(d.title)) {
                    suggestions.add(d.title);
                }
            }
        }
        StringBuilder json = new StringBuilder("{\"bcrumb\":\"").append(bcrumb).append("\",\"crumb\":\"")
                .append(crumb).append("\",\"r\":[");
        for (int i = 0; i < suggestions.size(); i++) {
            json.append(i == 0 ? "" : ",").append("{\"k\":\"").append(escape(suggestions.get(i))).append("\"}");
        }
        return LocalServer.Response.json(json.append("]}").toString());
    }

    private LocalServer.Response results(List<Document> found) {
        StringBuilder json = new StringBuilder("{\"results\":[");
        for (int i = 0; i < found.size(); i++) {
            Document d = found.get(i);
            json.append(i == 0 ? "" : ",").append("{\"title\":\"").append(escape(d.title)).append("\",\"url\":\"")
                    .append(escape(d.url)).append("\",\"text\":\"").append(escape(d.text)).append("\"");
            if (d.width > 0) {
                json.append(",\"width\":").append(d.width).append(",\"height\":").append(d.height)
                        .append(",\"thumbnailWidth\":").append(d.width).append(",\"thumbnailHeight\":").append(d.height);
            }
            json.append("}");
        }
        return LocalServer.Response.json(json.append("]}").toString());
    }

    private static String escape(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
